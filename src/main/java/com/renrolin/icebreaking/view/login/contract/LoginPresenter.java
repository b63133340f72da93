/*
 * Marker type for the login presenter; it declares nothing beyond LoginPresenterContract.
 */
package com.renrolin.icebreaking.view.login.contract;

public interface LoginPresenter extends LoginPresenterContract {

}
