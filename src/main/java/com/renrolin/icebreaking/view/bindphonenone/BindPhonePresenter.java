/*
 * Presenter that sends a verified phone number to the server through IceApiClient.bindTelephone.
 * It reports the outcome to a BindPhoneResultView and shows toasts for the server's error codes.
 */
package com.renrolin.icebreaking.view.bindphonenone;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.model.api2.IceApiClient;
import com.renrolin.icebreaking.model.subscriber.BaseObserver;
import com.renrolin.icebreaking.util.ResourceHelper;
import com.renrolin.icebreaking.view.base.BasePresenter;
import com.renrolin.icebreaking.weiget.ToastUtils;
import com.orhanobut.logger.Logger;

public class BindPhonePresenter extends BasePresenter implements BindPhoneView{
    BindPhoneResultView view;

    public BindPhonePresenter(BindPhoneResultView view) {
        this.view = view;
    }

    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    @Override
    public void bindPhone(String telephone, final String loginType) {
        // Without a stored token and memberId, no request is made and the view gets neither
        // callback.
        if (isLoggedIn()){
            IceApiClient.bindTelephone(telephone)
                    .compose(networkCheckTransformer(view.lifecycleTransformer()))
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        protected void onSuccess(Object data) {
                            view.onBindSuccess(loginType);
                        }

                        @Override
                        protected void onFailure(String message, int code) {
                            super.onFailure(message, code);
                            view.onBindFailure(code);
                            Logger.e("( code: " + code + ")" + message);
                            // Server codes -601 and -602 each get their own toast; any other
                            // failure code shows the generic network error message.
                            if (-601==code){
                                ToastUtils.show(ResourceHelper.getString(R.string.bind_phone_error_has_used));

                            }else if (-602==code){
                                ToastUtils.show(ResourceHelper.getString(R.string.bind_phone_has_used));
                            }else {
                                ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Errors from the stream itself report code 0 to the view, since no
                            // server code exists for them.
                            view.onBindFailure(0);
                            Logger.e(e.getMessage());
                            ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                        }
                    });

        }

    }







}
