package com.renrolin.icebreaking.view.message.contract;

import com.renrolin.icebreaking.view.base.LifecycleBoundView;

/**
 * Paged list view of the notice and announcement tabs.
 */
public interface MessageListView<T> extends LifecycleBoundView {

    /**
     * The first page; it replaces the list.
     */
    void showData(T data);

    /**
     * A later page, added below the list.
     */
    void appendData(T data);

    /**
     * Paging stops: true after a failed page, false when no page follows.
     */
    void onLoadMoreFinished(boolean hasError);

    /**
     * The server cleared every record.
     */
    void onRecordsCleared();
}
