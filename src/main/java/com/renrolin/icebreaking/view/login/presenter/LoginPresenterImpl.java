/*
 * Concrete login presenter. It passes the view to the base class as its login callback and also
 * keeps it as a LoginView field.
 */
package com.renrolin.icebreaking.view.login.presenter;

import com.renrolin.icebreaking.view.login.contract.LoginPresenter;
import com.renrolin.icebreaking.view.login.contract.LoginView;

public class LoginPresenterImpl extends LoginPresenterBase implements LoginPresenter {
    private LoginView view;

    public LoginPresenterImpl(LoginView view) {
        super(view);
        this.view = view;
    }

    public void loadData() {

    }
}
