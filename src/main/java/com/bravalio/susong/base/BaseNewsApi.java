/*
 * Lazily builds one shared Retrofit for the news/ endpoints, with Gson replies and RxJava 2
 * Observables. It uses Retrofit's default client, so no token header is added.
 */
package com.bravalio.susong.base;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The community and news server: its calls pass the user id themselves.
 */
public class BaseNewsApi {
    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            // baseUrl is read only when this is built, so the Application must have set it before
            // the first call.
            retrofit = new Retrofit.Builder()
                    .baseUrl(PublicStaticData.baseUrl + "news/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
