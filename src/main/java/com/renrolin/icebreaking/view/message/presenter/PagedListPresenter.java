/*
 * Runs paged loading of a message list for a MessageListView. Subclasses supply the page request
 * and the clear request; this class tracks the page number and routes results. loadData fetches
 * page 1 and replaces the list, loadMore fetches the next page and appends, and clearAll deletes
 * the records. Each request runs only when logged in, passes the network check and the view's
 * lifecycle transformer, and reads languageType anew.
 */
package com.renrolin.icebreaking.view.message.presenter;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.model.bean.BaseEntity;
import com.renrolin.icebreaking.model.subscriber.BaseObserver;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.util.ResourceHelper;
import com.renrolin.icebreaking.view.base.BasePresenter;
import com.renrolin.icebreaking.view.base.BaseView;
import com.renrolin.icebreaking.view.message.contract.MessageListView;
import com.renrolin.icebreaking.weiget.ToastUtils;

import java.util.List;

import io.reactivex.Observable;

/**
 * Loads a message list page by page in the stored language type, and clears it.
 */
public abstract class PagedListPresenter<T> extends BasePresenter implements BaseView {
    /**
     * The end is detected only by an empty page, not a short one.
     */
    private static final int PAGE_SIZE = 10;
    MessageListView<List<T>> view;
    /**
     * The last page shown, starting at 1.
     */
    private int pageNo = 1;

    PagedListPresenter(MessageListView<List<T>> view) {
        this.view = view;
    }

    abstract Observable<BaseEntity<List<T>>> listPage(int pageNo, int pageSize, int languageType);

    abstract Observable<BaseEntity<Object>> clearRecords();

    /**
     * Does nothing, so these requests show no loading indicator.
     */
    @Override
    public void showLoading(boolean isShow) {
    }

    public void loadData() {
        // When logged out nothing is requested and the view gets no callback.
        if (isLoggedIn()) {
            listPage(1, PAGE_SIZE, PersonalInfoStore.getInstance().getInt("languageType", 1))
                    .compose(networkCheckTransformer(view.lifecycleTransformer()))
                    .subscribe(new BaseObserver<List<T>>() {
                        @Override
                        protected void onSuccess(List<T> messages) {
                            // Reset only on success, so a failed refresh keeps the earlier paging
                            // position.
                            pageNo = 1;
                            view.showData(messages);
                        }

                        @Override
                        protected void onFailure(String msg, int errorCode) {
                            super.onFailure(msg, errorCode);
                            ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                        }
                    });
        }
    }

    public void loadMore() {
        if (isLoggedIn()) {
            // After a refresh pageNo is 1, so this asks for page 2.
            listPage(pageNo + 1, PAGE_SIZE, PersonalInfoStore.getInstance().getInt("languageType", 1))
                    .compose(networkCheckTransformer(view.lifecycleTransformer()))
                    .subscribe(new BaseObserver<List<T>>() {
                        @Override
                        protected void onSuccess(List<T> messages) {
                            // An empty page means there is nothing more to load.
                            if (messages == null || messages.isEmpty()) {
                                view.onLoadMoreFinished(false);
                            } else {
                                // Advanced only after a non-empty page, so a failed or empty
                                // request retries the same page number.
                                pageNo++;
                                view.appendData(messages);
                            }
                        }

                        @Override
                        protected void onFailure(String msg, int errorCode) {
                            super.onFailure(msg, errorCode);
                            // A failed page reports hasError true and leaves pageNo unchanged.
                            view.onLoadMoreFinished(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            view.onLoadMoreFinished(true);
                        }
                    });
        }
    }

    public void clearAll() {
        if (isLoggedIn()) {
            clearRecords()
                    .compose(networkCheckTransformer(view.lifecycleTransformer()))
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        protected void onSuccess(Object o) {
                            // pageNo is not reset here; the next successful loadData resets it.
                            view.onRecordsCleared();
                        }

                        @Override
                        protected void onFailure(String msg, int errorCode) {
                            super.onFailure(msg, errorCode);
                            ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                        }
                    });
        }
    }
}
