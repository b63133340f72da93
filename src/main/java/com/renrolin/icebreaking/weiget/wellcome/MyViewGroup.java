/*
 * Container that stacks all its visible children at its top-left corner and sizes itself to the
 * largest of them. onMeasure measures every child against the group's own specs. It then takes the
 * widest and tallest visible child and adds padding. onLayout places each visible child at its
 * measured size, pushed outward by the padding of the child's background drawable.
 */
package com.renrolin.icebreaking.weiget.wellcome;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MyViewGroup extends ViewGroup {
    public MyViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public MyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public MyViewGroup(Context context) {
        super(context);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // GONE children are measured too, but they are skipped when taking the maxima, so they add
        // no size.
        int count = getChildCount();
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int maxHeight = 0;
        int maxWidth = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                maxWidth = Math.max(maxWidth, childWidth);
                maxHeight = Math.max(maxHeight, childHeight);
            }
        }
        // Example: visible children of 100x50 and 80x120 with 8 px padding on every side give 116
        // by 136, before the minimum and spec checks.
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
        // resolveSizeAndState caps the size at an AT_MOST limit and replaces it with the given
        // size under EXACTLY.
        setMeasuredDimension(resolveSizeAndState(maxWidth, widthMeasureSpec, 0),
                resolveSizeAndState(maxHeight, heightMeasureSpec, 0));
        
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // A new empty Rect means zero offsets when the child has no background.
                Rect childRect = new Rect();
                Drawable drawable = child.getBackground();
                if (drawable != null) {
                    drawable.getPadding(childRect);
                }
                // The group's own padding is not applied, so every child starts at the origin.
                // With 10 px background padding on the left and right and a measured width of 100,
                // the child spans -10 to 110.
                child.layout(-childRect.left, -childRect.top,
                        child.getMeasuredWidth() + childRect.right,
                        child.getMeasuredHeight() + childRect.bottom);
            }
        }
        
    }
    
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Only width and height carry over from the given params.
        return new LayoutParams(p);
    }
    
    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
