/*
 * A ViewPager whose swipe paging can be switched off. While locked, which is the default, it
 * neither intercepts nor handles touches. Child views still receive those touches, but a swipe
 * does not change the page. setCurrentItem still changes pages from code.
 */
package com.renrolin.icebreaking.weiget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    /**
     * Starts true, so swiping is disabled until setNoScroll(false) is called.
     */
    private boolean scrollLocked = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean isNoScroll) {
        scrollLocked = isNoScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (scrollLocked) {
            // Returning false leaves the event unconsumed, so it goes back to the parent instead
            // of moving pages.
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (scrollLocked) {
            // Not intercepting lets child views keep the gesture.
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
}
