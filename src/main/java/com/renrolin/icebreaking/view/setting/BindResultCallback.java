/*
 * Reports a phone-bind outcome: a login type string on success, an integer code on failure.
 */
package com.renrolin.icebreaking.view.setting;

public interface BindResultCallback {
    void onBindSuccess(String loginType);

    void onBindFailure(int code);
}
