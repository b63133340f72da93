/*
 * Hosts a centred ice image and turns horizontal drags into rub reports and a shake effect.
 * onTouchEvent records the gesture in the down and move fields and notifies the RubListener. On a
 * long enough release it calls shake, which swings the image and launches two bubbles. Each bubble
 * is a new child ImageView that a ValueAnimator with a BezierEvaluator moves along a quadratic
 * curve, and it is removed when its animation ends. The bubbles start near the image's current
 * centre, so they need the image to have been laid out.
 */
package com.renrolin.icebreaking.weiget.ice;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.weiget.ice.interfac.RubListener;

import java.util.Random;

public class IceParentView extends RelativeLayout {
    private ImageView imageView;
    String tag = "MyImageView";
    /**
     * Touch-down point of the current gesture, in this view's coordinates.
     */
    double downX = 0, downY = 0;
    /**
     * Latest move position; it keeps the previous gesture's value until the next move event
     * arrives.
     */
    double moveX = 0, moveY = 0;

    private RubListener listener;
    private final int limit = 600;

    public IceParentView(Context context) {
        this(context, null);
    }

    public IceParentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);

    }

    public IceParentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setBackgroundResource(R.drawable.home_ice);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT, TRUE);
        // The fixed 240 by 240 size is in pixels and overrides the WRAP_CONTENT passed to the
        // constructor.
        layoutParams.width = 240;
        layoutParams.height = 240;
        this.addView(imageView, layoutParams);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                Log.d(tag, "ACTION_DOWN:   " + Math.abs(moveX - downX));
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                double travelX = Math.abs(moveX - downX);
                // Fires on every move event once the horizontal travel passes 150 pixels, so one
                // long drag can report onRub(0) many times; vertical travel is ignored.
                if (travelX > 150 && listener != null) {
                    listener.onRub(0);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The release threshold of 80 is lower than the 150 used while moving, so a
                // shorter drag can still shake the ice. The release point is this gesture's own.
                double offsetX = Math.abs(event.getX() - downX);
                if (offsetX > 80) {
                    if (listener != null) {
                        listener.onRub(0);
                    }
                    shake(imageView);
                }
                break;
            default:
                break;
        }

        // Returning true for every event, including ACTION_DOWN, keeps this view receiving the
        // moves and the release of the same gesture.
        return true;
    }

    public void shake(View view) {
        // The keyframes swing the view 8 pixels each way twice, then decay through 5, 3, 2 and 1
        // to rest at 0 over 1.5 seconds.
        int amplitude = 8;
        int duration = 1500;
        ObjectAnimator swingAnimator = ObjectAnimator.ofFloat(view, "translationX",
                0, amplitude, -amplitude, amplitude, -amplitude, 5, -5, 3, -3, 2, -2, 1, -1, 0);
        swingAnimator.setDuration(duration);
        swingAnimator.start();
        // Each call adds two new bubbles, so repeated shakes stack bubbles that animate at the
        // same time.
        floatBubbleRight();
        floatBubbleLeft();
    }

    public void floatBubbleRight() {
        final ImageView bubble = new ImageView(getContext());
        bubble.setImageResource(R.drawable.bubble);

        addView(bubble);

        int[] imageXY = new int[2];
        imageXY[0] = (int) (imageView.getX() + (imageView.getWidth() / 2));
        imageXY[1] = (int) (imageView.getY() + (imageView.getHeight() / 2));
        // The start x is shifted by up to 20 pixels either side of the image centre, so successive
        // bubbles do not overlap exactly.
        int middelX = randomInRange(imageXY[0] - 20, imageXY[0] + 20);
        int middleY = imageXY[1];

        Point startPoint = new Point(middelX, middleY);
        // Example: a centre of (300,400) with a shift giving 310 yields start (310,400), control
        // (400,271) and end (490,560). The bubble is at (400,375) halfway through and ends 180
        // pixels right of and 160 pixels below its start.
        Point endPoint = new Point(middelX + 180, middleY + 160);
        Point controllPoint = new Point(middelX + 90, middleY - 129);

        BezierEvaluator evaluator = new BezierEvaluator(controllPoint);

        ValueAnimator animator = ValueAnimator.ofObject(evaluator, startPoint, endPoint);
        evaluator.setProgressListener(new BezierEvaluator.ProgressListener() {
            @Override
            public void onProgress(float progress) {
                Log.e("onChange: ", "onChange: " + progress);
            }

        });
        animator.setDuration(1500);
        animator.start();

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                // setX and setY place the bubble's top-left corner on the curve, not its centre.
                bubble.setX(point.x);
                bubble.setY(point.y);

            }

        });
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the child when its animation ends keeps bubbles from piling up in the
                // layout.
                removeView(bubble);
            }
        });
    }

    public void floatBubbleLeft() {
        final ImageView bubble = new ImageView(getContext());
        bubble.setImageResource(R.drawable.bubble);
        bubble.setScaleType(ImageView.ScaleType.MATRIX);
        addView(bubble);

        int[] imageXY = new int[2];
        imageXY[0] = (int) (imageView.getX() + (imageView.getWidth() / 2));
        imageXY[1] = (int) (imageView.getY() + (imageView.getHeight() / 2));
        int middelX = randomInRange(imageXY[0] - 20, imageXY[0] + 20);
        int middleY = imageXY[1];

        Point startPoint = new Point(middelX, middleY);
        // Mirrors floatBubbleRight: the end and control points are offset to the left by the same
        // amounts.
        Point endPoint = new Point(middelX - 180, middleY + 160);
        Point controllPoint = new Point(middelX - 90, middleY - 129);

        BezierEvaluator evaluator = new BezierEvaluator(controllPoint);

        ValueAnimator animator = ValueAnimator.ofObject(evaluator, startPoint, endPoint);
        evaluator.setProgressListener(new BezierEvaluator.ProgressListener() {
            @Override
            public void onProgress(float progress) {
                Log.e("onChange: ", "onChange: " + progress);
            }

        });
        animator.setDuration(1500);
        animator.start();

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                bubble.setX(point.x);
                bubble.setY(point.y);
            }
        });
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(bubble);
            }
        });
    }

    /**
     * Each of min..max is equally likely. Example: min 100, max 140 gives nextInt(41) + 100, which
     * is 100..140.
     */
    public int randomInRange(int min, int max) {
        Random rand = new Random();
        // Requires max >= min; otherwise the bound passed to nextInt is not positive and nextInt
        // throws IllegalArgumentException.
        return rand.nextInt(max - min + 1) + min;
    }

    /**
     * Replaces any earlier listener; passing null stops reports, because every call site checks
     * for null.
     */
    public void setOnRubActionListner(RubListener listener) {
        this.listener = listener;
    }
}
