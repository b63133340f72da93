/*
 * Defers a fragment page's first data load until its view exists and the page is visible.
 * onViewCreated and setUserVisibleHint both funnel into lazyLoad, which checks viewCreated, loaded
 * and the hint; onDestroyView clears both flags so a rebuilt view loads again.
 */
package com.renrolin.icebreaking.view.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base page: onCreateView inflates, binds, initView (creates the presenter) and initData.
 * loadData runs once per view, when the page is first visible: at once outside a ViewPager, on
 * selection inside one.
 */
public abstract class BaseLazyFragment<T extends LoadingView> extends RxFragment {

    protected T presenter;
    private Unbinder unbinder;
    private boolean viewCreated;
    private boolean loaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; viewCreated then holds the load back until
        // onViewCreated retries.
        lazyLoad();
    }

    private void lazyLoad() {
        // In a ViewPager an offscreen page gets hint false, so nothing loads; selecting it sets
        // the hint true and triggers the single load.
        if (viewCreated && !loaded && getUserVisibleHint()) {
            // Set before loadData so a hint change during loading cannot start a second load.
            loaded = true;
            // Always passes true, so isFirstVisit is true on every load this class starts.
            loadData(true);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void loadData(boolean isFirstVisit);

    public <X> LifecycleTransformer<X> lifecycleTransformer() {
        return bindToLifecycle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Clearing loaded makes the page fetch again when its view is rebuilt.
        loaded = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
