/*
 * Draws a trail of two overlapping kite shapes from the touch-down point to the finger, and turns
 * drags into rub reports and small shakes. onTouchEvent stores the gesture in the down and move
 * fields and calls invalidate; onDraw builds the trail from those fields. Each time the drag's
 * horizontal direction flips, onDraw counts the flip, shakes the view on the first flip and every
 * third one after, and reports onRub(1). NaN in these fields marks that no gesture is active, so a
 * release clears the trail on the next draw.
 */
package com.renrolin.icebreaking.weiget.ice.interfac;

import android.animation.ObjectAnimator;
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
import android.widget.ImageView;

/**
 * 刮开破冰图
 */
public class IceImageView extends ImageView {
    private RubListener listener;
    private static final int GRAY_COLOR = Color.rgb(153, 153, 153);
    private Paint paint;
    String tag = "MyImageView";
    /**
     * NaN means no gesture is active; onDraw draws nothing until both a down and a move have set
     * these fields.
     */
    private float downX = Float.NaN, downY = Float.NaN, moveX = Float.NaN, moveY = Float.NaN;
    private boolean forward = false;// 上一次滑动方向，true 表示向右
    /**
     * Counts direction flips and decides which flips shake the view; it wraps to 0 after passing
     * 100.
     */
    private int directionChangeCount = 0;
    /**
     * Set once a gesture travels more than 1.5 pixels; a release without it is reported as a tap
     * with onRub(0).
     */
    private boolean moved = false;

    private boolean firstMove = true;

    double prevX = 0, prevY = 0;
    double pivotX = 0, pivotY = 0;

    private final int durationMs = 400;

    private int shakeZero = 0;
    private int shakeOne = 1;
    private int shakeTwo = 2;
    private int shakeFive = 5;

    private ImageView view;

    public IceImageView(Context context) {
        super(context);
        initPaint();
    }

    public IceImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public IceImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        view = this;

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 绘制滑动轨迹
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (Float.isNaN(this.downX) || Float.isNaN(this.moveY)) return;

        float length = distance(this.downX, this.downY, this.moveX, this.moveY) / 10;//长度

        //3条直角边
        float a = length > 7 ? 7 : length;
        // a is the half-width of the outer kite, capped at 7, and b is how far behind the finger
        // its widest point sits. c, two thirds of a, is the inner kite's half-width.
        float b = length;
        float c = 2 * a / 3;
        double AB = Math.pow(Math.pow(b, 2) + Math.pow(a, 2), 0.5);
        double BC = Math.pow(Math.pow(b, 2) + Math.pow(c, 2), 0.5);
        // atan of the slope gives the drag's angle only within -90..90 degrees, so the branch
        // below, based on moveX, chooses whether to subtract or add when placing the side points
        // back along the drag.
        double AE = Math.atan((this.moveY - this.downY) / (this.moveX - this.downX));
        double CAD = Math.atan(a / b);
        double afa = AE + CAD;
        double beta = AE - CAD;
        double BCD = Math.atan(c / b);
        double gama = AE + BCD;
        double deta = AE - BCD;
        if (this.moveX > this.downX) {// 向右滑动
            // Example: for a drag from (0,0) to (100,0), length is 10, AE is 0, CAD is atan(0.7),
            // about 0.611, and AB is about 12.21. The outer kite's side points are then (90,-7)
            // and (90,7).
            float x1 = this.moveX - (float) (AB * Math.cos(afa));
            float y1 = this.moveY - (float) (AB * Math.sin(afa));

            float x2 = this.moveX - (float) (AB * Math.cos(beta));
            float y2 = this.moveY - (float) (AB * Math.sin(beta));

            float x3 = this.moveX - (float) (BC * Math.cos(gama));
            float y3 = this.moveY - (float) (BC * Math.sin(gama));

            float x4 = this.moveX - (float) (BC * Math.cos(deta));
            float y4 = this.moveY - (float) (BC * Math.sin(deta));

            // Each path runs from the down point to one side point, the finger and the other side
            // point, so it closes into a kite pointing at the finger.
            Path path1 = new Path();
            path1.moveTo(this.downX, this.downY);
            path1.lineTo(x1, y1);
            path1.lineTo(this.moveX, this.moveY);
            path1.lineTo(x2, y2);
            path1.close();

            Path path2 = new Path();
            path2.moveTo(this.downX, this.downY);
            path2.lineTo(x3, y3);
            path2.lineTo(this.moveX, this.moveY);
            path2.lineTo(x4, y4);
            path2.close();

            // setColor resets alpha to full, so setAlpha must follow it. The translucent outer
            // kite is drawn first and the opaque inner kite on top.
            paint.setColor(0xff89c4db);
            paint.setAlpha(220);
            canvas.drawPath(path1, paint);

            paint.setColor(0xff89c4db);
            paint.setAlpha(255);
            canvas.drawPath(path2, paint);

            // Only the first rightward frame after a leftward one counts as a flip, or the first
            // rightward frame of all, since forward starts false.
            if (!this.forward) {
                // The count is checked before the increment, so counts 0, 3, 6 and so on shake the
                // view; once the count passes 100 it restarts at 0.
                if (directionChangeCount % 3 == 0)
                    shake(view);

                directionChangeCount++;
                if (directionChangeCount > 100) directionChangeCount = 0;

                if (listener != null) {
                    listener.onRub(1);
                }

                this.forward = true;
            }
        } else { // 向左滑动
            // When moveX is at or left of downX, the atan angle points opposite the drag, so
            // adding instead of subtracting still puts the side points behind the finger.
            float x1 = this.moveX + (float) (AB * Math.cos(afa));
            float y1 = this.moveY + (float) (AB * Math.sin(afa));

            float x2 = this.moveX + (float) (AB * Math.cos(beta));
            float y2 = this.moveY + (float) (AB * Math.sin(beta));

            float x3 = this.moveX + (float) (BC * Math.cos(gama));
            float y3 = this.moveY + (float) (BC * Math.sin(gama));

            float x4 = this.moveX + (float) (BC * Math.cos(deta));
            float y4 = this.moveY + (float) (BC * Math.sin(deta));

            Path path1 = new Path();
            path1.moveTo(this.downX, this.downY);
            path1.lineTo(x1, y1);
            path1.lineTo(this.moveX, this.moveY);
            path1.lineTo(x2, y2);
            path1.close();

            Path path2 = new Path();
            path2.moveTo(this.downX, this.downY);
            path2.lineTo(x3, y3);
            path2.lineTo(this.moveX, this.moveY);
            path2.lineTo(x4, y4);
            path2.close();

            paint.setColor(0xff89c4db);
            paint.setAlpha(220);
            canvas.drawPath(path1, paint);

            paint.setColor(0xff89c4db);
            paint.setAlpha(255);
            canvas.drawPath(path2, paint);

            if (this.forward) {
                if (directionChangeCount % 3 == 0)
                    shake(view);

                directionChangeCount++;
                if (directionChangeCount > 100) directionChangeCount = 0;

                if (listener != null) {
                    listener.onRub(1);
                }

                this.forward = false;
            }
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only single-pointer events are handled; the return below still consumes all other
        // events.
        if (event.getPointerCount() == 1) {
            int action = event.getAction();
            if (MotionEvent.ACTION_DOWN == action) {
                this.downX = event.getX();
                this.downY = event.getY();

                this.moved = false;//初始状态
                this.firstMove = true;
            } else if (MotionEvent.ACTION_MOVE == action) {
                this.moveX = event.getX();
                this.moveY = event.getY();

                // After 150 ms, a diagonal drag past 80 pixels on both axes pulls the down point
                // halfway toward the finger. Example: with down at (0,0), a move to (100,100)
                // shifts the down point to (50,50), which keeps the trail short. A purely
                // horizontal drag is not pulled.
                if (event.getEventTime() - event.getDownTime() > 150) {
                    if (Math.abs(this.moveX - this.downX) > 80 && Math.abs(this.moveY - this.downY) > 80) {
                        this.downX += (this.moveX - this.downX) * 0.5f;
                        this.downY += (this.moveY - this.downY) * 0.5f;
                        Log.e(tag, "onTouchEvent--------- ACTION_MOVE");
                    }
                }

                // The straight-line travel must pass 1.5 pixels, so sub-pixel jitter is no move.
                if (Math.sqrt(Math.pow(Math.abs(this.moveX - this.downX), 2) + Math.pow(Math.abs(this.moveY - this.downY), 2)) > 1.5) {
                    this.moved = true;
                    if (this.firstMove) {
                        if (listener != null) {
                            listener.onRub(1);
                        }

                        this.firstMove = false;
                    }

                    this.invalidate();
                }
            } else if (MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action) {
                // Resetting to NaN, followed by the invalidate below, clears the drawn trail; a
                // cancelled gesture clears it too, but only a release is reported.
                this.downX = Float.NaN;
                this.downY = Float.NaN;
                this.moveX = Float.NaN;
                this.moveY = Float.NaN;

                // moved is cleared only on ACTION_DOWN, so here it still holds this gesture's
                // value.
                if (null != listener && !moved && MotionEvent.ACTION_UP == action) {
                    listener.onRub(0);
                }

                this.firstMove = true;

                this.invalidate();
            }
        }
        return true;

    }

    /**
     * 计算两点的距离
     */
    public static final float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.pow(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2), 0.5);
    }

    public void shake(View view) {
        // Swings the view 5 pixels each way, then 2 and 1, and settles at 0 over 400 ms.
        ObjectAnimator swingAnimator = ObjectAnimator.ofFloat(view, "translationX",
                shakeFive, -shakeFive, shakeTwo, -shakeTwo, shakeOne, -shakeOne, shakeZero);
        swingAnimator.setDuration(durationMs);
        swingAnimator.start();
    }

    public void setOnRubActionListner(RubListener listener) {
        this.listener = listener;
    }
}
