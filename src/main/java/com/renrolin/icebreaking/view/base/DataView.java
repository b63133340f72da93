package com.renrolin.icebreaking.view.base;

/**
 * Base Listener which is used to update UI.
 */
public interface DataView<T> extends LifecycleBoundView {
    /**
     * Show data in view.
     *
     * @param data data to show
     */
    void showData(T data);

    /**
     * Takes the same data type T as showData.
     */
    void showSaved(T data);
    void setRefreshing(boolean b);

}
