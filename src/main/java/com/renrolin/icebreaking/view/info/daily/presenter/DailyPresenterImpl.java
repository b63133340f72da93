/*
 * Fetches the user's ice status from IceApiClient and hands it to the DailyView, but only when the
 * user is logged in; otherwise nothing is requested and the view is not called. The request is
 * composed with networkCheckTransformer around the view's lifecycleTransformer. On error code -102
 * the stored credentials are cleared, and on errors a network toast is shown.
 */
package com.renrolin.icebreaking.view.info.daily.presenter;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.util.ResourceHelper;
import com.renrolin.icebreaking.model.bean.StatueInfo;
import com.renrolin.icebreaking.model.api2.IceApiClient;
import com.renrolin.icebreaking.model.subscriber.BaseObserver;
import com.renrolin.icebreaking.view.base.BasePresenter;
import com.renrolin.icebreaking.view.info.daily.contract.DailyPresenter;
import com.renrolin.icebreaking.view.info.daily.contract.DailyView;
import com.renrolin.icebreaking.weiget.ToastUtils;

public class DailyPresenterImpl extends BasePresenter implements DailyPresenter {

    /**
     * Set once in the constructor and used by every callback.
     */
    DailyView view;
    public DailyPresenterImpl(DailyView view) {
        this.view = view;
    }

    @Override
    public void showLoading(boolean isShow) {
        // isShow is ignored; every call starts a fresh status fetch.
        loadStatueInfo();
    }

    public void loadStatueInfo() {
        if(isLoggedIn()){
            IceApiClient.getUserIceInfo()
                    .compose(networkCheckTransformer(view.lifecycleTransformer()))
                    .subscribe(new BaseObserver<StatueInfo>() {
                        @Override
                        protected void onSuccess(StatueInfo statueInfo) {
                            view.showStatueInfo(statueInfo);
                        }

                        @Override
                        protected void onFailure(String errorMsg, int errorCode) {
                            super.onFailure(errorMsg, errorCode);
                            // After base handling, code -102 blanks the stored token and memberId
                            // and leaves the view untouched.
                            if(errorCode == -102){
                                PersonalInfoStore.getInstance().putString("token","");
                                PersonalInfoStore.getInstance().putString("memberId","");
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            // The toast follows the base onError; the view gets no failure call.
                            ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                        }
                    });

        }
    }
}
