/*
 * ImageView that measures itself at the full display width and at the display height minus the
 * status bar, whatever size its parent offers. Each constructor calls initSize once to compute
 * these two values, and every onMeasure call reuses them.
 */
package com.renrolin.icebreaking.weiget.wellcome;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import java.lang.reflect.Field;

public class MyImageView extends ImageView {
    /**
     * Sizes in pixels; only the constructors compute them, so later changes to the display are not
     * picked up.
     */
    private int screenWidth;
    private int screenHeight=0;
    private static final String TAG = MyImageView.class.getSimpleName();
    
    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSize(context);
    }
    
    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSize(context);
    }
    
    public MyImageView(Context context) {
        super(context);
        initSize(context);
    }
    
    private void initSize(Context context) {
        DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        int statusBarHeight=0;
        try {
            // Status bar height is read from the internal dimension resource via reflection
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field's value is a resource id, read as an object and parsed back to an int.
            int statusBarResId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(statusBarResId);
        } catch (Exception e) {
            // On any failure statusBarHeight stays 0, so the view takes the full display height.
            e.printStackTrace();
        }
        // For example, a 1920 px display with a 72 px status bar gives a screenHeight of 1848.
        screenHeight=screenHeight-statusBarHeight;
        Log.d(TAG,"width"+screenWidth+"height"+screenHeight);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored, so wrap_content and match_parent on this view give the
        // same size.
        setMeasuredDimension(screenWidth,screenHeight);
    }
    
    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
        Log.d(TAG,"layout :" + l +t + r  + b);
    }
}
