/*
 * Sign-in screen offering Facebook and Google login, built on BaseLoginActivity with a
 * LoginPresenterImpl that reports back through LoginView. Both buttons log the same tracking event
 * and start their flow only when the network is available; otherwise they show a network toast. On
 * success the screen broadcasts the login change, sets RESULT_OK and closes itself.
 */
package com.renrolin.icebreaking.view.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.app.App;
import com.renrolin.icebreaking.model.api2.LoginClient;
import com.renrolin.icebreaking.model.bean.User;
import com.renrolin.icebreaking.util.BroadcastHelper;
import com.renrolin.icebreaking.util.NetworkUtil;
import com.renrolin.icebreaking.util.ResourceHelper;
import com.renrolin.icebreaking.util.analytics.event.EventTracker;
import com.renrolin.icebreaking.view.login.contract.LoginView;
import com.renrolin.icebreaking.view.login.presenter.LoginPresenterImpl;
import com.renrolin.icebreaking.weiget.ToastUtils;

public class SignInActivity extends BaseLoginActivity<LoginPresenterImpl> implements LoginView {
    public static void start(Activity activity) {
        Intent starter = new Intent(activity, SignInActivity.class);
          activity.startActivity(starter);
    }
    public static void startForResult(Activity activity) {
        Intent starter = new Intent(activity, SignInActivity.class);
        // Request code 1000; the caller's onActivityResult must match it to see the RESULT_OK set
        // on login success.
        activity.startActivityForResult(starter, 1000);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initView() {
        // loadData and the base class's Google and Facebook flows all use presenter, so it has to
        // exist before they run.
        presenter = new LoginPresenterImpl(this);
    }

    @Override
    protected void initData() {
        // The base loadData also calls LoginClient.init, so it is initialised again when data
        // loads.
        LoginClient.init(this);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // super runs first so LoginClient and the Google client are set up before the presenter
        // loads its data.
        super.loadData(isRefresh);
        presenter.loadData();
    }



    @OnClick({R.id.rl_fb, R.id.google_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fb:
                EventTracker.getInstance(App.getContext()).track(0, 0);
                if (NetworkUtil.isNetworkAvailable(App.getContext())) {
                    initFacebookLogin();
                } else {
                    ToastUtils.show(ResourceHelper.getString(R.string.toast_network_error));
                }
                break;
            case R.id.google_root:
                EventTracker.getInstance(App.getContext()).track(0, 0);
                if (NetworkUtil.isNetworkAvailable(App.getContext())) {
                    signInWithGoogle();
                } else {
                    ToastUtils.show(ResourceHelper.getString(R.string.toast_network_error));
                }

                break;
        }
    }

    @Override
    public void onLoginSuccess(User user) {
        BroadcastHelper.sendLoginChange(SignInActivity.this);
        // Only callers that used startForResult see RESULT_OK; the activity finishes either way.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onLoginError() {
        ToastUtils.show(getString(R.string.login_error_result));

    }
}
