/*
 * Adapts a raw RxJava Observer to BaseEntity responses: each item is cast and sent to onSuccess
 * with its data, or to onFailure with its message and code. Errors and completion are only logged,
 * and onSubscribe does nothing.
 */
package com.renrolin.icebreaking.model.subscriber;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.util.Log;

import com.renrolin.icebreaking.model.bean.BaseEntity;

public abstract class BaseObserver<T> implements Observer {

    protected BaseObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object baseEntity) {
        // Each item must be a BaseEntity, because any other type makes this cast throw
        // ClassCastException.
        handleEntity((BaseEntity<T>) baseEntity);
    }

    public void handleEntity(BaseEntity<T> baseEntity) {
        if (baseEntity.isSuccess()) {
            onSuccess(baseEntity.getData());
        } else {
            onFailure(baseEntity.getMsg(), baseEntity.getCode());
        }

    }

    @Override
    public void onError(Throwable e) {
        Log.e("LogTAG", "error:" + e.toString());
    }

    @Override
    public void onComplete() {
        Log.d("LogTAG", "onComplete");
    }

    protected abstract void onSuccess(T t);

    /**
     * Does nothing unless a subclass overrides it.
     */
    protected void onFailure(String msg, int errorCode) {
    }
}
