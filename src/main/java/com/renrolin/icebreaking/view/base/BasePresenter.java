/*
 * Shared base for presenters. It supplies an Rx transformer that runs a BaseEntity request on the
 * io scheduler, warns with a toast when the device has no network, delivers results on the Android
 * main thread and ends the stream with the view's lifecycle. It also supplies a login check that
 * reads two values from PersonalInfoStore.
 */
package com.renrolin.icebreaking.view.base;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.app.App;
import com.renrolin.icebreaking.model.bean.BaseEntity;
import com.renrolin.icebreaking.util.NetworkUtil;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.util.ResourceHelper;
import com.renrolin.icebreaking.weiget.ToastUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

public abstract class BasePresenter {
    //Transformer that switches threads, checks network status and binds to the lifecycle.
    @SuppressWarnings("unchecked")
    protected <T> ObservableTransformer<BaseEntity<T>, BaseEntity<T>> networkCheckTransformer(final LifecycleTransformer<T> lifecycle) {

        // The order matters. subscribeOn moves the request to the io scheduler, observeOn then
        // moves results to the main thread, and the lifecycle transformer, applied last, cuts the
        // stream off when the bound view's lifecycle ends.
        return new ObservableTransformer<BaseEntity<T>, BaseEntity<T>>() {
            @Override
            public ObservableSource<BaseEntity<T>> apply(Observable<BaseEntity<T>> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // This is only a warning: the subscription is not cancelled, so
                                // the request still runs and any error it raises arrives
                                // downstream.
                                if (!NetworkUtil.isNetworkAvailable(App.getContext())) {
                                    ToastUtils.show(ResourceHelper.getString(R.string.toast_network_error));
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose((LifecycleTransformer<BaseEntity<T>>) (LifecycleTransformer) lifecycle);
            }
        };
    }




    /*
     * 经过判断本地存储获取是否存在非空的token和memberId,判断用户是否登陆
     */
    public boolean isLoggedIn() {
        String token = PersonalInfoStore.getInstance().getString("token", "");
        String memberID = PersonalInfoStore.getInstance().getString("memberId", "");
        return !TextUtils.isEmpty(token) &&
                !TextUtils.isEmpty(memberID);
    }




}
