/*
 * Adapts an RxJava Observer so that subclasses handle only a success value or a readable error
 * message. onNext passes each item to onSuccess. onError maps network and JSON exceptions to fixed
 * message text, then calls the string overload.
 */
package com.bravalio.susong.base;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserverNew<T> implements Observer<T> {
    protected BaseObserverNew() {
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T tBaseModle) {
        onSuccess(tBaseModle);
    }

    @Override
    public void onError(Throwable e) {
        // The checks run in order and the first matching type wins. For example, a
        // SocketTimeoutException yields the timeout text, and any unlisted Throwable falls through
        // to the final unknown-error branch.
        if (e instanceof SocketTimeoutException) {
            onError("连接超时,请稍后重试");
        } else if (e instanceof ConnectException) {
            onError("连接异常");
        } else if (e instanceof UnknownHostException) {
            onError("找不到主机");
        } else if (e instanceof JsonSyntaxException) {
            onError("数据解析异常");
        } else if (e instanceof JSONException) {
            onError("数据解析异常");
        } else if (e instanceof JsonIOException) {
            onError("数据解析异常");
        } else if (e instanceof JsonParseException) {
            onError("数据解析异常");
        } else if (e instanceof HttpException) {
            // The HTTP case appends the exception's string form to the message, so the text
            // carries the exception's description.
            onError("网页异常" + e);
        } else if (e instanceof HttpException) {
            onError("网页异常" + e);
        } else {
            onError("未知错误");
        }
    }

    /**
     * Like onSubscribe, this does nothing, so only onNext and onError reach subclasses.
     */
    @Override
    public void onComplete() {

    }

    protected abstract void onSuccess(T model);

    protected abstract void onError(String msg);

}
