/*
 * Computes points on a quadratic Bezier curve for a ValueAnimator. The animator supplies the start
 * Point, the end Point and the fraction t, and the constructor supplies the fixed control point.
 * Each evaluation also reports t to the ProgressListener when one is set.
 */
package com.renrolin.icebreaking.weiget.ice;

import android.animation.TypeEvaluator;
import android.graphics.Point;

public class BezierEvaluator implements TypeEvaluator {

    private Point controlPoint;

    // 通过使用setter，得到当前进行的进度
    private ProgressListener listener;

    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        // t 属性动画进行的比例
        return interpolate(t, (Point) startValue, (Point) endValue);
    }

    public BezierEvaluator(Point controlPoint) {
        this.controlPoint = controlPoint;
    }

    public Point interpolate(float t, Point startValue, Point endValue) {

        // 已知二阶贝塞尔曲线公式 B(t) = P0 * (1-t)^2 + 2 * P1 * t * (1-t) + P2 *
        // t^2,t∈[0,1]
        int x = (int) ((1 - t) * (1 - t) * startValue.x + 2 * t * (1 - t)
                * controlPoint.x + t * t * endValue.x);
        // Each coordinate is truncated to int. Example: with start (310,400), control (400,271)
        // and end (490,560), t 0.5 gives y = 100 + 135.5 + 140 = 375.5, which is stored as 375.
        int y = (int) ((1 - t) * (1 - t) * startValue.y + 2 * t * (1 - t)
                * controlPoint.y + t * t * endValue.y);

        if (listener != null) {
            listener.onProgress(t);
        }

        return new Point(x, y);
    }

    public interface ProgressListener {
        void onProgress(float progress);
    }

    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }
}
