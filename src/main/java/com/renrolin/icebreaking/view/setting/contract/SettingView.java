/*
 * A view contract that only inherits the login presenter contract and adds nothing of its own.
 */
package com.renrolin.icebreaking.view.setting.contract;

import com.renrolin.icebreaking.view.login.contract.LoginPresenterContract;

public interface SettingView extends LoginPresenterContract {
}
