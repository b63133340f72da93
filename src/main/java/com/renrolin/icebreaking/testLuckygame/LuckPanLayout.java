package com.renrolin.icebreaking.testLuckygame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Holds the RotatePan and the pointer above it, and spins the pan so that a given sector stops
 * under the pointer.
 */
public class LuckPanLayout extends FrameLayout {
    private AnimationEndListener animationEndListener;

    public LuckPanLayout(Context context) {
        super(context);
    }

    public LuckPanLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationEndListener(AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    /**
     * Turns the pan five full turns plus what brings sector {@code position} (0..5) to the top,
     * starting after {@code delayTime} ms. The listener gets the same position at the end.
     */
    public void rotate(final int position, int delayTime) {
        View pan = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RotatePan) {
                pan = getChildAt(i);
            }
        }
        // Sector i is centred at i * 60 degrees clockwise from the top, so it comes to the top
        // when the pan stands at -i * 60, i.e. 360 - i * 60.
        float from = pan.getRotation() % 360;
        float to = 360 * 5 + (360 - position * 60) % 360;
        ObjectAnimator animator = ObjectAnimator.ofFloat(pan, "rotation", from, to);
        animator.setStartDelay(delayTime);
        animator.setDuration(4000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationEndListener != null) {
                    animationEndListener.onRotateEnd(position);
                }
            }
        });
        animator.start();
    }

    public interface AnimationEndListener {
        void onRotateEnd(int position);
    }
}
