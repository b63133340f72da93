/*
 * View-side login type that declares nothing beyond the LoginCallback it extends.
 */
package com.renrolin.icebreaking.view.login.contract;

public interface LoginView extends LoginCallback {

}
