package com.bravalio.susong.base;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the io scheduler and are delivered on the main thread. The raw transformer lets
 * one signature serve both compose() and RxSchedulers.&lt;T&gt;compose().
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RxSchedulers {
    public static <T> ObservableTransformer compose() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
