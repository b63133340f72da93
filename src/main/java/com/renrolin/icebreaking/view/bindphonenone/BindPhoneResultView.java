package com.renrolin.icebreaking.view.bindphonenone;

import com.renrolin.icebreaking.view.base.LifecycleBoundView;

/**
 * Told whether binding the phone number succeeded.
 */
public interface BindPhoneResultView extends LifecycleBoundView {

    void onBindSuccess(String loginType);

    void onBindFailure(int code);
}
