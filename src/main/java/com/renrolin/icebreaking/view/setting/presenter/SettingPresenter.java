/*
 * Presenter for the settings screen: it sends logout and phone-binding requests through
 * IceApiClient and reports the results to a LogoutView. Each request is composed with the
 * inherited network-check transformer and the view's lifecycle transformer. A BaseObserver then
 * handles it, and its success, failure and error hooks update PersonalInfoStore and call back the
 * view. The same view object is passed to the base class and kept in the field, so the base class
 * and this subclass talk to one screen.
 */
package com.renrolin.icebreaking.view.setting.presenter;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.app.App;
import com.renrolin.icebreaking.model.api2.IceApiClient;
import com.renrolin.icebreaking.model.subscriber.BaseObserver;
import com.renrolin.icebreaking.util.AppLogger;
import com.renrolin.icebreaking.util.NetworkUtil;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.util.ResourceHelper;
import com.renrolin.icebreaking.view.login.presenter.LoginPresenterBase;
import com.renrolin.icebreaking.view.setting.contract.LogoutView;
import com.renrolin.icebreaking.view.setting.contract.SettingView;
import com.renrolin.icebreaking.weiget.ToastUtils;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;

/**
 * 设置界面逻辑类
 */

public class SettingPresenter extends LoginPresenterBase implements SettingView {
    /**
     * Typed as LogoutView so the callbacks can reach onLogoutSuccess and the bind result methods.
     */
    LogoutView view;

    public SettingPresenter(LogoutView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void showLoading(boolean isShow) {

    }


    /**
     * 退出登录
     */
    public void logout() {

        // No network check is made in this method itself, unlike bindPhone. Failure and error both
        // end in onLogoutFailure after the base handling, and they leave the stored values as they
        // were.
        IceApiClient.logout()
                .compose(networkCheckTransformer(view.<Object>lifecycleTransformer()))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object result) {
                        // Clears the login data by overwriting each key with an empty string
                        // before the view is told, so whatever the view opens next already finds
                        // no token or member id.
                        PersonalInfoStore.getInstance().putString("token","");
                        PersonalInfoStore.getInstance().putString("memberId","");
                        PersonalInfoStore.getInstance().putString("inviteCode","");
                        PersonalInfoStore.getInstance().putString("telephone","");
//                        清空记忆游戏伴侣，切换账号用
                        PersonalInfoStore.getInstance().putString("sp_game_relative_ice_id","");
                        view.onLogoutSuccess();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        // Base handling runs first, then the view is told the logout failed.
                        super.onFailure(message, code);
                        view.onLogoutFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onLogoutFailure();
                    }
                });

    }

    /**
     * Encodes the text with the platform default charset and decodes those bytes as charsetname.
     * Null input returns null without the charset name being checked. An unknown name throws
     * UnsupportedEncodingException.
     */
    public String convertCharset (String convertString, String charsetname) throws UnsupportedEncodingException {

        String stringForReturn = null;
        if (convertString != null) {
            stringForReturn = new String(convertString.getBytes(),
                    charsetname);
        }

        return stringForReturn;
    }

    public String toUtf8(String convertChinese) throws UnsupportedEncodingException {

        return convertCharset(convertChinese, "UTF-8");
    }

    /**
     * The request sends the number after it passes through toUtf8, but on success the number is
     * stored as given. loginType is not sent and is only handed back in onBindSuccess. When the
     * network is unavailable, no request is made and neither bind callback fires.
     */
    public void bindPhone(final String telephone,final String loginType) {
        String toUTF_8_telephone = telephone;
        try {
            toUTF_8_telephone = toUtf8(telephone);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        AppLogger.logError( "toUTF_8_telephone: " + toUTF_8_telephone );
        if(NetworkUtil.isNetworkAvailable(App.getContext())) {
            IceApiClient.bindTelephone(toUTF_8_telephone)
                    .compose(networkCheckTransformer(view.<Object>lifecycleTransformer()))
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        protected void onSuccess(Object result) {
//                            保存绑定的手机号
                            PersonalInfoStore.getInstance().putString("telephone",telephone);
                            view.onBindSuccess(loginType);
                        }

                        @Override
                        protected void onFailure(String message, int code) {
                            super.onFailure(message, code);
                            // The view gets the server code first, then the toast is chosen by it:
                            // -601 and -602 have their own messages and every other code shows the
                            // generic network error.
                            view.onBindFailure(code);
                            Logger.e("( code: "+code+")"+message);
                            if (-601 == code){
//                              该手机号已绑定过账户,请使用其它手机号
                                ToastUtils.show(ResourceHelper .getString(R.string.bind_phone_error_has_used));
                            } else if (-602 == code){
//                              改用户已绑定过其他手机号
                                ToastUtils.show(ResourceHelper .getString(R.string.bind_phone_has_used));
                            } else {
                                ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Transport errors carry no server code, so 0 is reported to the view.
                            view.onBindFailure(0);
                            Logger.e(e.getMessage());
                            ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                        }
                    });
        }
    }

}
