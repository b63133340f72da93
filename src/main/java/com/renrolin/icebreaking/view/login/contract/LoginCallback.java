/*
 * Callback a view implements to receive the logged-in user, or a signal that login failed.
 */
package com.renrolin.icebreaking.view.login.contract;

import com.renrolin.icebreaking.model.bean.User;
import com.renrolin.icebreaking.view.base.LifecycleBoundView;

public interface LoginCallback extends LifecycleBoundView {
    void onLoginSuccess(User user);
    void onLoginError();
}
