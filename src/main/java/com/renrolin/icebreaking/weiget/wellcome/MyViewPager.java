/*
 * Frame layout that turns horizontal drags into page-change callbacks but moves no child itself;
 * the OnPageChangeListener does the visual work. Each touch goes from onTouchEvent to one of three
 * handlers. handleDown resets the gesture state and starts a VelocityTracker. handleMove reports a
 * 0-to-1 offset in the direction locked by the first move. handleUp decides from drag distance or
 * fling speed whether the page turns, then updates currentPage. The gesture fields are shared by
 * the three handlers and are reset on each down, and on each up that follows a drag.
 */
package com.renrolin.icebreaking.weiget.wellcome;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MyViewPager extends FrameLayout {
    private int pageWidth;
    private float downX;
    private float downY;
    private int touchSlop;
    private boolean isDragging;
    protected long animationDuration = 150;
    private VelocityTracker velocityTracker;
    private boolean isBackward = false;
    private boolean directionLocked = false;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    /**
     * Index of the page that was current before the gesture; every callback receives it, and only
     * handleUp changes it.
     */
    private int currentPage;
    private OnPageChangeListener listener;
    /**
     * A quarter of the display width, for example 270 px on a 1080 px wide screen.
     */
    private int swipeThreshold;
    private static final String TAG = MyViewPager.class.getSimpleName();
    
    public MyViewPager(Context context) {
        super(context);
        initConfig(context);
    }
    
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConfig(context);
    }
    
    public MyViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConfig(context);
    }
    
    private void initConfig(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        // The fling floor is eight times the platform minimum, so only fast flicks count as
        // flings.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 8;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        pageWidth = displayMetrics.widthPixels;
        swipeThreshold = pageWidth / 4;
    }
    
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }
    
    /**
     * Limits value to the range [min, max]; clamp(1.3f, 0, 1) gives 1, and clamp(-0.2f, 0, 1)
     * gives 0.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(Math.min(value, max), min);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN, MOVE and UP are handled. Any other action, such as CANCEL, returns true
        // without resetting state, and handleDown recycles the leftover tracker at the next down.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            handleDown(event);
            break;
        case MotionEvent.ACTION_MOVE:
            handleMove(event);
            return super.onTouchEvent(event);
        case MotionEvent.ACTION_UP:
            handleUp(event);
            break;
        }
        // Returning true for DOWN is what makes this view receive the rest of the gesture.
        return true;
        
    }
    
    private void handleDown(MotionEvent event) {
        
        // 设置状态
        isDragging = false;
        isBackward = false;
        directionLocked = false;
        
        // 记录点击位置
        downX = event.getX();
        downY = event.getY();
        
        // 跟踪滑动速度; a tracker left by a tap or a cancelled gesture is recycled first
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
    }
    
    private void handleMove(MotionEvent event) {
        velocityTracker.addMovement(event);
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        
        // 计算滑动方向
        boolean isBackward = dx > 0;
        
        // The first move with a nonzero dx fixes the direction, and the local isBackward matters
        // only for that move.
        if (dx != 0 && !directionLocked) {
            directionLocked = true;
            this.isBackward = isBackward;
        }
        
        // 开始滑动
        this.isDragging = true;
        
        // 分发事件, in the direction locked at the gesture's first move, as settling uses
        if (this.isBackward) {
            // Moving against the locked direction clamps to 0; for example, locked backward with a
            // dx of -50 gives an offset of 0.
            float offset = clamp(dx / pageWidth, 0.0f, 1.0f);
            // listener is used without a null check, so setOnPageChangeListener must be called
            // before the first drag.
            listener.scrollPrevious(currentPage, offset);
        } else {
            float offset = clamp(-dx / pageWidth, 0.0f, 1.0f);
            listener.scrollNext(currentPage, offset);
        }
    }
    
    private void handleUp(MotionEvent event) {
        // 判断是否有速度滑动且已经开始滑动
        if (velocityTracker != null && isDragging) {
            // 跟踪速度
            float dx = event.getX() - downX;
            // A unit of 1000 gives velocities in pixels per second.
            velocityTracker.computeCurrentVelocity(1000);
            float vx = Math.abs(velocityTracker.getXVelocity());
            float vy = Math.abs(velocityTracker.getYVelocity());
            
            // 判断是否需要翻页
            boolean triggered = false;
            
            // On a 1080 px screen, a 300 px drag passes the 270 px threshold at any speed.
            triggered |= Math.abs(dx) > swipeThreshold;
            // A fling also turns the page if its horizontal speed is between the two limits and
            // greater than its vertical speed.
            triggered |= minFlingVelocity <= vx && vx <= maxFlingVelocity
                    && vy < vx;
            
            if (isBackward) {
                // On page 0 a backward drag gets no settle callback at all.
                if (currentPage != 0) {
                    float offset = clamp(dx / pageWidth, 0.0f, 1.0f);
                    listener.settlePrevious(currentPage, offset, triggered);
                }
            } else {
                float offset = clamp(-dx / pageWidth, 0.0f, 1.0f);
                listener.settleNext(currentPage, offset, triggered);
            }
            
            // 设置变化后的页号
            if (triggered) {
                if (isBackward) {
                    // Clamped at 0, so a triggered backward drag on the first page keeps index 0.
                    currentPage = Math.max(currentPage - 1, 0);
                } else {
                    // Forward movement stops at getChildCount() - 2; with 4 children the last
                    // reachable index is 2.
                    currentPage = Math.min(currentPage + 1, this.getChildCount()
                            - 2);
                }
            }
            
            // 回收速度跟踪器
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
            
            // 恢复状态
            isDragging = false;
            isBackward = false;
            directionLocked = false;
        }
        
    }
    
    /**
     * Positions are fractions of the display width, and index is currentPage as it was before
     * handleUp updates it.
     */
    public interface OnPageChangeListener {
        /**
         * 向左滑动位移发生改变时调用
         * @param index 发生事件的位置
         * @param position change的百分比，范围[0.0f,1.0f]
         */
        void scrollNext(int index, float position);
        
        /**
         * 向右滑动位移发生改变时调用
         * @param index 发生事件的位置
         * @param position change的百分比，范围[0.0f,1.0f]
         */
        void scrollPrevious(int index, float position);
        
        /**
         * 左滑松手回弹时调用
         * @param index 发生事件的位置
         * @param position change的百分比，范围[0.0f,1.0f]
         * @param isForward 是否继续滑动翻页
         */
        void settleNext(int index, float position, boolean isForward);
        
        /**
         * 右滑松手回弹时调用
         * @param index 发生事件的位置
         * @param position change的百分比，范围[0.0f,1.0f]
         * @param isForward 是否继续滑动翻页
         */
        void settlePrevious(int index, float position, boolean isForward);
    }
}
