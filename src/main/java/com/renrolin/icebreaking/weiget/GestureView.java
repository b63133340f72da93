/*
 * Draws an arrow-like pair of filled shapes from the touch-down point to the current finger
 * position during a single-pointer drag. onTouchEvent stores the down and move coordinates in four
 * float fields and calls invalidate. onDraw builds the shapes from those fields. Lifting the
 * finger resets all four to NaN, which makes onDraw draw nothing. Drags to the right are drawn
 * red, all others white.
 */
package com.renrolin.icebreaking.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class GestureView extends View {
    public static String TAG = "GestureView";

    private static final int GRAY = Color.rgb(153, 153, 153);

    private Paint paint;
    /**
     * NaN marks "no point recorded"; onDraw relies on it to skip drawing.
     */
    private float downX = Float.NaN;
    private float downY = Float.NaN;
    private float moveX = Float.NaN;
    private float moveY = Float.NaN;

    public GestureView(Context context) {
        super(context);
        initPaint();
    }

    public GestureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public GestureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }


    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // downX is set on DOWN and moveY on MOVE. Checking both waits for the first move and stops
        // drawing after UP.
        if (Float.isNaN(downX) || Float.isNaN(moveY)) {
            return;
        }

        // v is the drag length divided by 10, and distance is v capped at 7. Example: a 200 px
        // drag gives v = 20 and distance = 7, which makes a about 4.67.
        float v = distance(downX, downY, moveX, moveY) / 10;
        float distance = v;

        if (distance > 7) {
            distance = 7;
        }

        float a = 2 * distance / 3;
        // aa and bb are the hypotenuses from the tip to the wide and narrow side points. With v =
        // 20 they are about 21.19 and 20.54.
        double aa = Math.pow(Math.pow(v, 2) + Math.pow(distance, 2), 0.5);
        double bb = Math.pow(Math.pow(v, 2) + Math.pow(a, 2), 0.5);
        // atan of the slope only yields angles in (-π/2, π/2), so it cannot tell a left drag from
        // a right one. The moveX > downX branch supplies that sign.
        double atan = Math.atan((moveY - downY) / (moveX - downX));
        // outerHalfAngle is the spread of the wide points off the drag line. innerHalfAngle below
        // does the same for the narrow points.
        double outerHalfAngle = Math.atan(distance / v);
        double alpha_a = atan + outerHalfAngle;
        double alpha_b = atan - outerHalfAngle;

        double innerHalfAngle = Math.atan(a / v);
        double alpha_c = atan + innerHalfAngle;
        double alpha_d = atan - innerHalfAngle;

        // For a right drag the cosine of the angle is positive, so subtracting steps from the tip
        // back toward downX.
        if (moveX > downX) {
            float bx = moveX - (float) (aa * Math.cos(alpha_a));
            float by = moveY - (float) (aa * Math.sin(alpha_a));

            float cx = moveX - (float) (aa * Math.cos(alpha_b));
            float cy = moveY - (float) (aa * Math.sin(alpha_b));

            float dx = moveX - (float) (bb * Math.cos(alpha_c));
            float dy = moveY - (float) (bb * Math.sin(alpha_c));

            float ex = moveX - (float) (bb * Math.cos(alpha_d));
            float ey = moveY - (float) (bb * Math.sin(alpha_d));

            // Each shape is the closed four-point outline down → side point → tip → other side
            // point.
            Path bigPath = new Path();
            bigPath.moveTo(downX, downY);
            bigPath.lineTo(bx, by);
            bigPath.lineTo(moveX, moveY);
            bigPath.lineTo(cx, cy);
            bigPath.close();

            Path smallPath = new Path();
            smallPath.moveTo(downX, downY);
            smallPath.lineTo(dx, dy);
            smallPath.lineTo(moveX, moveY);
            smallPath.lineTo(ex, ey);
            smallPath.close();

            // The wider shape is drawn first at alpha 220 and the narrow one opaque over it,
            // giving a solid core with a lighter edge.
            paint.setColor(Color.RED);
            paint.setAlpha(220);
            canvas.drawPath(bigPath, paint);

            paint.setColor(Color.RED);
            paint.setAlpha(255);
            canvas.drawPath(smallPath, paint);

        } else {
            // Here moveX ≤ downX and the cosine is still positive, so adding steps from the tip
            // back toward downX.
            float bx = moveX + (float) (aa * Math.cos(alpha_a));
            float by = moveY + (float) (aa * Math.sin(alpha_a));

            float cx = moveX + (float) (aa * Math.cos(alpha_b));
            float cy = moveY + (float) (aa * Math.sin(alpha_b));

            float dx = moveX + (float) (bb * Math.cos(alpha_c));
            float dy = moveY + (float) (bb * Math.sin(alpha_c));

            float ex = moveX + (float) (bb * Math.cos(alpha_d));
            float ey = moveY + (float) (bb * Math.sin(alpha_d));

            Path bigPath = new Path();
            bigPath.moveTo(downX, downY);
            bigPath.lineTo(bx, by);
            bigPath.lineTo(moveX, moveY);
            bigPath.lineTo(cx, cy);
            bigPath.close();

            Path smallPath = new Path();
            smallPath.moveTo(downX, downY);
            smallPath.lineTo(dx, dy);
            smallPath.lineTo(moveX, moveY);
            smallPath.lineTo(ex, ey);
            smallPath.close();

            // Same layering as the red branch, but in white.
            paint.setColor(Color.WHITE);
            paint.setAlpha(220);
            canvas.drawPath(bigPath, paint);

            paint.setColor(Color.WHITE);
            paint.setAlpha(255);
            canvas.drawPath(smallPath, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events with more than one pointer change nothing, yet the true return below still
        // consumes them.
        if (event.getPointerCount() == 1) {
            int action = event.getAction();
            // getAction is compared unmasked. This is fine for one pointer, because no pointer
            // index bits are set then.
            if (action == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();

            } else if (MotionEvent.ACTION_MOVE == action) {
                moveX = event.getX();
                moveY = event.getY();

                long eventTime = event.getEventTime();
                long downTime = event.getDownTime();

                // After more than 150 ms, and more than 80 px on both axes, the anchor jumps
                // halfway to the finger, which shortens the shape. Example: down (0,0) and move
                // (200,100) give a new down of (100,50).
                if ((eventTime - downTime) > 150
                        && Math.abs(moveX - downX) > 80
                        && Math.abs(moveY - downY) > 80) {
                    downX += (moveX - downX) * 0.5;
                    downY += (moveY - downY) * 0.5;
                    Log.e(TAG, "onTouchEvent--------- ACTION_MOVE");
                }

                // Schedules onDraw with the updated coordinates.
                invalidate();
            } else if (MotionEvent.ACTION_UP == action) {
                downX = Float.NaN;
                downY = Float.NaN;
                moveX = Float.NaN;
                moveY = Float.NaN;
                invalidate();
            }
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Euclidean distance between the two points, as the square root of the sum of squared
     * differences.
     */
    public static final float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.pow(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2), 0.5);
    }
}
