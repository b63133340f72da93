/*
 * Declares the callbacks a screen gets after a logout request, on top of the login and bind-result
 * callbacks.
 */
package com.renrolin.icebreaking.view.setting.contract;

import com.renrolin.icebreaking.view.login.contract.LoginCallback;
import com.renrolin.icebreaking.view.setting.BindResultCallback;

/**
 * 退出登录回调
 */

public interface LogoutView extends LoginCallback,BindResultCallback {
    void onLogoutSuccess();
    void onLogoutFailure();
}
