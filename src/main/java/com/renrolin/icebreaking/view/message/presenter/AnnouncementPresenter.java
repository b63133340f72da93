package com.renrolin.icebreaking.view.message.presenter;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.model.api2.IceApiClient;
import com.renrolin.icebreaking.model.bean.Announcement;
import com.renrolin.icebreaking.model.subscriber.BaseObserver;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.util.ResourceHelper;
import com.renrolin.icebreaking.view.base.BasePresenter;
import com.renrolin.icebreaking.view.base.BaseView;
import com.renrolin.icebreaking.view.message.contract.MessageListView;
import com.renrolin.icebreaking.weiget.ToastUtils;

import java.util.List;

/**
 * Loads the announcements page by page in the stored language type, and clears them.
 */
public class AnnouncementPresenter extends BasePresenter implements BaseView {
    private static final int PAGE_SIZE = 10;
    MessageListView<List<Announcement>> view;
    /**
     * The last page shown, starting at 1.
     */
    private int pageNo = 1;

    public AnnouncementPresenter(MessageListView<List<Announcement>> view) {
        this.view = view;
    }

    @Override
    public void showLoading(boolean isShow) {
    }

    public void loadData() {
        if (isLoggedIn()) {
            IceApiClient.listAnnouncements(1, PAGE_SIZE, PersonalInfoStore.getInstance().getInt("languageType", 1))
                    .compose(networkCheckTransformer(view.lifecycleTransformer()))
                    .subscribe(new BaseObserver<List<Announcement>>() {
                        @Override
                        protected void onSuccess(List<Announcement> announcements) {
                            pageNo = 1;
                            view.showData(announcements);
                        }

                        @Override
                        protected void onFailure(String msg, int errorCode) {
                            super.onFailure(msg, errorCode);
                            ToastUtils.show(ResourceHelper.getString2(R.string.request_network_error));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ToastUtils.show(ResourceHelper.getString2(R.string.request_network_error));
                        }
                    });
        }
    }

    public void loadMore() {
        if (isLoggedIn()) {
            IceApiClient.listAnnouncements(pageNo + 1, PAGE_SIZE, PersonalInfoStore.getInstance().getInt("languageType", 1))
                    .compose(networkCheckTransformer(view.lifecycleTransformer()))
                    .subscribe(new BaseObserver<List<Announcement>>() {
                        @Override
                        protected void onSuccess(List<Announcement> announcements) {
                            // An empty page means there is nothing more to load.
                            if (announcements == null || announcements.isEmpty()) {
                                view.onLoadMoreFinished(false);
                            } else {
                                pageNo++;
                                view.appendData(announcements);
                            }
                        }

                        @Override
                        protected void onFailure(String msg, int errorCode) {
                            super.onFailure(msg, errorCode);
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
            IceApiClient.clearAnnouncementRecords()
                    .compose(networkCheckTransformer(view.lifecycleTransformer()))
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        protected void onSuccess(Object o) {
                            view.onLineClick();
                        }

                        @Override
                        protected void onFailure(String msg, int errorCode) {
                            super.onFailure(msg, errorCode);
                            ToastUtils.show(ResourceHelper.getString2(R.string.request_network_error));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ToastUtils.show(ResourceHelper.getString2(R.string.request_network_error));
                        }
                    });
        }
    }
}
