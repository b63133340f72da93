/*
 * Custom ImageView that paints three wood bitmaps straight onto its canvas using hand-built affine
 * matrices. The constructor decodes the bitmaps once through BitmapLoader and reads the screen
 * width. Each onDraw reuses one Matrix and overwrites all nine of its values before every
 * drawBitmap, so each draw uses only the values set just before it.
 */
package com.renrolin.icebreaking.weiget.ice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.util.screen.ScreenUtil;

public class WoodView extends ImageView {
    String tag = "LightView";
    private Bitmap woodBitmap1, woodBitmap2, woodBitmap3, woodBitmap4;
    private Matrix matrix;
    private WoodView view;
    private int windowWidth;
    private int offset = 30;

    public WoodView(Context context) {
        this(context, null);
    }

    public WoodView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);

    }

    public WoodView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        woodBitmap1 = BitmapLoader.loadBitmap(R.drawable.wood15, getContext());
        woodBitmap2 = BitmapLoader.loadBitmap(R.drawable.wood2, getContext());
        woodBitmap3 = BitmapLoader.loadBitmap(R.drawable.wood3, getContext());
        woodBitmap4 = BitmapLoader.loadBitmap(R.drawable.wood4, getContext());
        matrix = new Matrix();
        view = this;
        windowWidth=ScreenUtil.getScreenWidth(getContext());
        ScreenUtil.setFullScreen(getContext());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e(tag, "----------onDraw---------------");

        float cosValue = (float) Math.cos(-Math.PI / 6);
        float sinValue = (float) Math.sin(-Math.PI / 6);
        Log.e(tag, "----------cosValue---------------" + cosValue);
        Log.e(tag, "----------sinValue---------------" + sinValue);

        // The integer division runs before the subtraction, so the bitmap's horizontal centre
        // lands at x 180 and its top at y 180. Example: a width of 101 gives 180 - 50 = 130.
        float transLate = 180-woodBitmap1.getWidth() / 2;
        float[] data = new float[]{1,0,transLate,
                0, 1, 180,
                0, 0, 1};
        matrix.setValues(data);
        canvas.drawBitmap(woodBitmap1, matrix,null);

        transLate = 180 -woodBitmap2.getWidth() / 2;
        float[] data2 = new float[]{1, 0, transLate,
                0, 1, 180,
                0, 0, 1};
        matrix.setValues(data2);
        canvas.drawBitmap(woodBitmap2, matrix,null);
        transLate = 180 - woodBitmap3.getWidth() / 2;

        // 旋转 -30 度
        float[] data3 = new float[]{cosValue, -sinValue, transLate,
                sinValue, cosValue, 180,
                0, 0, 1};
        // At -30 degrees, cos is about 0.866 and sin is -0.5, so this matrix rotates the bitmap
        // about its own top-left corner and then moves that corner to (transLate, 180).
        matrix.setValues(data3);
        canvas.drawBitmap(woodBitmap3, matrix,null);
        // The rotated matrix becomes this ImageView's image matrix only after all three bitmaps
        // have been drawn.
        view.setImageMatrix(matrix);

    }

    /**
     * Returns only the first wood bitmap, which the constructor decoded.
     */
    public Bitmap getImageBitmap() {
        return this.woodBitmap1;
    }
}
