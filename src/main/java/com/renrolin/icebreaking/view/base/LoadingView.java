package com.renrolin.icebreaking.view.base;

/**
 * Base for all views, used to update loading status.
 */
public interface LoadingView {

    /**
     * BindPhonePresenter implements this as a no-op.
     */
    void showLoading(boolean pullToRefresh);

}
