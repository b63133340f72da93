package com.renrolin.icebreaking.view.base;

import a.b.d.f;
import a.b.l;
import a.b.p;
import a.b.q;

import android.text.TextUtils;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.app.App;
import com.renrolin.icebreaking.util.NetworkUtil;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.util.ResourceHelper;
import com.renrolin.icebreaking.weiget.ToastUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

public abstract class BasePresenter {
    //Transformer that switches threads, checks network status and binds to the lifecycle.
    protected <T> q<T, T> networkCheckTransformer(final LifecycleTransformer<T> lifecycle) {

        return new q<T, T>() {
            @Override
            public p<T> apply(l<T> upstream) {
                return upstream
                        .subscribeOn(a.b.i.a_2.b())
                        .doOnSubscribe(new f<a.b.b.b_2>() {
                            @Override
                            public void a(a.b.b.b_2 disposable) throws Exception {
                                if (!NetworkUtil.isNetworkAvailable(App.getContext())) {
                                    ToastUtils.showToast(ResourceHelper.getString2(R.string.toast_network_error));
                                }
                            }
                        })
                        .observeOn(a.b.a.b.a_2.a())
                        .compose(lifecycle);
            }
        };
    }




    /*
     * 经过判断本地存储获取是否存在非空的token和memberId,判断用户是否登陆
     */
    public boolean isLoggedIn() {
        // A missing key reads as an empty string, so an absent value counts the same as logged
        // out.
        String token = PersonalInfoStore.getInstance().getString("token", "");
        String memberID = PersonalInfoStore.getInstance().getString("memberId", "");
        return !TextUtils.isEmpty(token) &&
                !TextUtils.isEmpty(memberID);
    }




}
