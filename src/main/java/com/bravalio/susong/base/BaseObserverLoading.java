/*
 * Observer for enveloped replies. It shows a progress dialog that cannot be cancelled from
 * subscription, dismisses it on the reply or the failure, then sends codes 1 and 2 to
 * onHandleSuccess and any other code, along with that code, to onHandleError. A network failure is
 * reported as code -1.
 */
package com.bravalio.susong.base;

import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Like BaseObserver, with a loading dialog shown from subscription until the reply or the failure.
 */
public abstract class BaseObserverLoading<T> implements Observer<BaseModel<T>> {
    private ProgressDialog progressDialog;

    /**
     * context has to be able to show a dialog, which in practice means an activity.
     */
    protected BaseObserverLoading(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("请稍后...");
        progressDialog.setCancelable(false);
    }

    @Override
    public void onSubscribe(Disposable d) {
        progressDialog.show();
    }

    @Override
    public void onNext(BaseModel<T> value) {
        // Dismissing first means the dialog is already gone when the handlers navigate or show
        // messages.
        progressDialog.dismiss();
        if (value.getCode() == 1 || value.getCode() == 2) {
            onHandleSuccess(value.getData(), value.getMsg(), value.getCode());
        } else {
            onHandleError(value.getCode(), value.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        progressDialog.dismiss();
        onHandleError(-1, "网络异常,请稍后重试");
    }

    @Override
    public void onComplete() {

    }

    protected abstract void onHandleSuccess(T t, String msg, int code);

    protected abstract void onHandleError(int code, String msg);
}
