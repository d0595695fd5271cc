/*
 * Retrofit interface for the banner carousel: a form-encoded POST that sends the slot type and
 * gets the banner list back inside the common reply envelope.
 */
package com.bravalio.susong.api;

import com.bravalio.susong.base.BaseModel;
import com.bravalio.susong.modle.BannerImgModle;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BannerImgApi {
    /**
     * 轮播图，type 为广告位
     */
    @FormUrlEncoded
    @POST("index/banner")
    Observable<BaseModel<BannerImgModle>> getBannerData(@Field("type") String type);
}
