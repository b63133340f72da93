/*
 * Login presenter contract that declares nothing of its own and inherits LoadingView.
 */
package com.renrolin.icebreaking.view.login.contract;

import com.renrolin.icebreaking.view.base.LoadingView;

public interface LoginPresenterContract extends LoadingView {

}
