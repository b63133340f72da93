/*
 * An ImageView the user can drag around the screen and also tap. It is its own OnTouchListener.
 * DOWN records the raw start point. Each MOVE shifts the view by the raw delta through layout(),
 * clamped to the screen size. UP writes the final position into the layout margins. A gesture
 * ending within 6 px of its start returns false from onTouch, so onTouchEvent runs and calls the
 * OnDragViewClickListener.
 */
package com.renrolin.icebreaking.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class MDragView extends ImageView implements View.OnTouchListener {
    private Context context;
    private int startX;
    private int startY;
    /**
     * The screen size is read once at construction. Clamping uses the whole screen, not the
     * parent's bounds.
     */
    private int screenWidth;
    private int screenHeight;
    private int downRawX;
    private int downRawY;
    private int viewLeft;
    private int viewTop;
    private ViewGroup.MarginLayoutParams layoutParams;
    /**
     * Set by any MOVE event, however small, and cleared on UP.
     */
    private boolean isDragging = false;
    private int upRawX;

    private OnDragViewClickListener clickListener;

    public MDragView(Context context) {
        // Delegates with null attrs, so both constructors share the metrics and listener setup.
        this(context, null);
    }

    public MDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // widthPixels and heightPixels are in physical pixels, the same unit as the raw touch
        // coordinates.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        setupTouchListener();
    }

    public void setOnDragViewClickListener(OnDragViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setupTouchListener() {
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                // startX and startY stay fixed for the whole gesture for tap detection. downRawX
                // and downRawY are reset on every move.
                startX = (int) event.getRawX();
                startY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                isDragging = true;

                // Raw coordinates are screen-relative, so the delta is not skewed by the view
                // moving under the finger.
                int moveX = (int) event.getRawX() - downRawX;
                int moveY = (int) event.getRawY() - downRawY;

                // The new edges are the current layout edges plus the delta since the last event.
                viewLeft = v.getLeft() + moveX;
                viewTop = v.getTop() + moveY;
                int viewRight = v.getRight() + moveX;
                int viewBottom = v.getBottom() + moveY;

                // 处理边界
                if (viewLeft < 0) {
                    viewLeft = 0;
                    viewRight = viewLeft + v.getWidth();
                }
                // Each clamp moves the opposite edge too, so the size is kept. Example:
                // screenWidth 1080, width 100, right 1120 becomes right 1080 and left 980.
                if (viewRight > screenWidth) {
                    viewRight = screenWidth;
                    viewLeft = viewRight - v.getWidth();
                }
                if (viewTop < 0) {
                    viewTop = 0;
                    viewBottom = viewTop + v.getHeight();
                }
                if (viewBottom > screenHeight) {
                    viewBottom = screenHeight;
                    viewTop = viewBottom - v.getHeight();
                }
                // 按钮布局
                v.layout(viewLeft, viewTop, viewRight, viewBottom);
                // Reset after each move, so the next delta is incremental rather than measured
                // from the first touch.
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    // Both margins are stored, so the relayout keeps the place set by layout().
                    // The cast requires the parent to supply MarginLayoutParams, and the parent
                    // to place the view by its left and top margins.
                    layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                    layoutParams.leftMargin = viewLeft;
                    layoutParams.topMargin = viewTop;
                    setLayoutParams(layoutParams);
                }
                // Only the X position is kept in a field; Y is read inline in the tap test.
                upRawX = (int) event.getRawX();
                // Travel under 6 px on both axes counts as a tap. Returning false lets the event
                // reach onTouchEvent.
                if (Math.abs(startX - upRawX) < 6 && Math.abs(startY - (int) event.getRawY()) < 6) {
                    isDragging = false;
                    return false;
                } else {
                    // Logs the final left edge against the view width and screen width.
                    com.renrolin.icebreaking.util.AppLogger.logErrorDefault("left： " + viewLeft + "    getX(): " + getX() + "    v.getWidth()(): " + v.getWidth() + "  screenWidth: " + screenWidth);

                    if ((viewLeft + v.getWidth()) / 2 < screenWidth / 2) {
                    }
                }
                // Reset so the next gesture's UP does not rewrite margins unless that gesture
                // moved.
                isDragging = false;
                break;
        }
        // Consuming DOWN and MOVE keeps them away from onTouchEvent, so the click callback fires
        // only for the tap's UP.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached when onTouch returns false, which happens on the UP of a tap.
        if (clickListener != null) {
            clickListener.onDragViewClick();
        }

        return super.onTouchEvent(event);
    }

    /**
     * Looks up the platform status_bar_height dimension by name and returns 0 if the resource id
     * is not found.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public interface OnDragViewClickListener {
        void onDragViewClick();
    }
}
