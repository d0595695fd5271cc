/*
 * Lazily builds one shared Retrofit for the api/ endpoints on first use. Its OkHttp client adds
 * the stored token header to each request, replies are parsed with Gson, and calls come back as
 * RxJava 2 Observables.
 */
package com.bravalio.susong.base;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The user's server: its calls carry no user id, so every request sends the stored session token.
 */
public class BaseApi {
    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        // baseUrl and sharedPreferences must already be set by the Application before the first
        // call. baseUrl is read only once, so a later change to it is not picked up.
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // The token is read on each request, not when the client is built, so a new
                    // token takes effect on the next call without rebuilding Retrofit. header()
                    // replaces any token header that was already set.
                    Request request = chain.request().newBuilder()
                            .header("token", PublicStaticData.sharedPreferences.getString("token", ""))
                            .build();
                    return chain.proceed(request);
                }
            }).build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(PublicStaticData.baseUrl + "api/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
