package com.renrolin.icebreaking.testLuckygame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.renrolin.icebreaking.R;

/**
 * The wheel: six sectors of 60 degrees, each with its label. Sector 0 is centred under the
 * pointer at the top when the view is not rotated; the others follow clockwise.
 */
public class RotatePan extends View {
    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int[] colors;
    private String[] labels = new String[6];

    public RotatePan(Context context) {
        this(context, null);
    }

    public RotatePan(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        colors = new int[]{getResources().getColor(R.color.lucky_sector_light),
                getResources().getColor(R.color.lucky_sector_dark)};
        textPaint.setColor(getResources().getColor(R.color.lucky_sector_text));
    }

    /**
     * Labels in server order (index = orderNum - 1).
     */
    public void setLabels(String[] labels) {
        this.labels = labels;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float r = size / 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        textPaint.setTextSize(r / 8);
        for (int i = 0; i < 6; i++) {
            // Canvas angles start at 3 o'clock; -120 puts the middle of sector 0 at the top.
            float start = -120 + i * 60;
            sectorPaint.setColor(colors[i % 2]);
            canvas.drawArc(oval, start, 60, true, sectorPaint);
            if (labels[i] != null) {
                // The label runs along an arc at 0.6 of the radius, centred in the sector.
                float tr = r * 0.6f;
                Path path = new Path();
                path.addArc(new RectF(cx - tr, cy - tr, cx + tr, cy + tr), start, 60);
                float offset = ((float) (tr * Math.PI / 3) - textPaint.measureText(labels[i])) / 2;
                canvas.drawTextOnPath(labels[i], path, offset, 0, textPaint);
            }
        }
    }
}
