/*
 * Fills the layout with dollar emoji image views that fall endlessly, from above the top edge to
 * below the bottom edge, at random columns, speeds and delays. startDropping and stopDropping
 * share the animators list. Each start first calls stopDropping, so repeated starts never stack
 * emoji. Stopping cancels every animator and removes all child views, including any not added
 * here. Width and height are read when dropping starts, so it needs a laid-out view.
 */
package com.renrolin.icebreaking.weiget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renrolin.icebreaking.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Overlay that lets emoji fall from the top to the bottom until stopDropping is called.
 */
public class EmojiRainLayout extends FrameLayout {

    private static final int EMOJI_COUNT = 12;
    private final List<Animator> animators = new ArrayList<>();
    private final Random random = new Random();

    public EmojiRainLayout(Context context) {
        super(context);
    }

    public EmojiRainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiRainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startDropping() {
        stopDropping();
        for (int i = 0; i < EMOJI_COUNT; i++) {
            ImageView emoji = new ImageView(getContext());
            emoji.setImageResource(R.drawable.emoji_dollar);
            int size = emoji.getDrawable().getIntrinsicWidth();
            addView(emoji, new LayoutParams(size, size));
            // Math.max keeps nextInt's bound at least 1: when the layout is unmeasured (width 0)
            // or narrower than the emoji, the column is 0 instead of throwing.
            emoji.setX(random.nextInt(Math.max(1, getWidth() - size)));
            // Moving from -size to height + size lets each emoji enter and leave fully out of
            // view.
            ObjectAnimator fall = ObjectAnimator.ofFloat(emoji, "translationY", -size, getHeight() + size);
            // Each fall lasts 1500 to 2999 ms and starts after up to 999 ms, so the emoji are
            // staggered rather than falling in one row.
            fall.setDuration(1500 + random.nextInt(1500));
            fall.setStartDelay(random.nextInt(1000));
            fall.setRepeatCount(ValueAnimator.INFINITE);
            fall.start();
            animators.add(fall);
        }
    }

    public void stopDropping() {
        for (Animator animator : animators) {
            animator.cancel();
        }
        animators.clear();
        removeAllViews();
    }
}
