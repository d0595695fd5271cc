package com.bravalio.susong.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Codes 1 (done) and 2 (not logged in) reach onHandleSuccess, where the callers tell them apart;
 * a refused reply and a network failure reach onHandleError.
 */
public abstract class BaseObserver<T> implements Observer<BaseModel<T>> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<T> value) {
        if (value.getCode() == 1 || value.getCode() == 2) {
            onHandleSuccess(value.getData(), value.getMsg(), value.getCode());
        } else {
            onHandleError(value.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        onHandleError("网络异常,请稍后重试");
    }

    @Override
    public void onComplete() {

    }

    protected abstract void onHandleSuccess(T t, String msg, int code);

    protected abstract void onHandleError(String msg);
}
