/*
 * Declares a Retrofit service with one form-encoded POST that sends native_areaid and emits
 * VersionsModle directly, without a BaseModel wrapper.
 */
package com.bravalio.susong.api;

import com.bravalio.susong.modle.VersionsModle;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VersionsApi {
    /**
     * 版本检测
     */
    @FormUrlEncoded
    @POST("versions/getnew")
    Observable<VersionsModle> getVersionCode(@Field("native_areaid") String native_areaid);
}
