// Stand-in for BaseRecyclerViewAdapterHelper's item-child click listener, added with RecyclerView.addOnItemTouchListener.
package com.chad.library.adapter.base.listener;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Reports clicks on the child views a row registered with BaseViewHolder.addOnClickListener. The
 * row's click is handed to the RecyclerView's item touch listeners as an ACTION_OUTSIDE event, which
 * a RecyclerView never gets from a real touch.
 */
public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {
    private static View clickedChild;

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    /** Called by BaseViewHolder when a registered child of a row in recyclerView is clicked. */
    public static void dispatchChildClick(RecyclerView recyclerView, View child) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 0, 0, 0);
        clickedChild = child;
        try {
            recyclerView.onInterceptTouchEvent(event);
        } finally {
            clickedChild = null;
            event.recycle();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_OUTSIDE && clickedChild != null) {
            View row = rv.findContainingItemView(clickedChild);
            if (row != null) {
                onSimpleItemChildClick((BaseQuickAdapter) rv.getAdapter(), clickedChild, rv.getChildLayoutPosition(row));
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
