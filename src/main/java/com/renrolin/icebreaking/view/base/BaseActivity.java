package com.renrolin.icebreaking.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base screen: onPreInit, layout, view binding, initView (creates the presenter), initData, then
 * one loadData. Immersive (full-screen) mode is on unless a subclass turns it off before
 * super.onCreate.
 */
public abstract class BaseActivity<T extends LoadingView> extends RxAppCompatActivity {

    protected T presenter;
    private Unbinder unbinder;
    private boolean immersiveEnabled = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        if (immersiveEnabled) {
            enterImmersiveMode();
        }
        initView();
        initData();
        loadData(true);
    }

    /**
     * Runs before the layout is set, e.g. to read Intent extras.
     */
    protected void onPreInit() {
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void loadData(boolean isRefresh);

    protected void setImmersiveEnabled(boolean enabled) {
        immersiveEnabled = enabled;
    }

    protected void enterImmersiveMode() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // the bars come back with dialogs and the keyboard, so hide them again
        if (hasFocus && immersiveEnabled) {
            enterImmersiveMode();
        }
    }

    /**
     * Logged in when both token and memberId are stored.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(PersonalInfoStore.getInstance().getString("token", ""))
                && !TextUtils.isEmpty(PersonalInfoStore.getInstance().getString("memberId", ""));
    }

    public <X> LifecycleTransformer<X> lifecycleTransformer() {
        return bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
