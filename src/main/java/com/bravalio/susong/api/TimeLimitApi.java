/*
 * Declares a Retrofit service with one form-encoded POST that sends the client id and emits the
 * seckill goods response as an Observable of BaseModel.
 */
package com.bravalio.susong.api;

import com.bravalio.susong.base.BaseModel;
import com.bravalio.susong.modle.TimeLimitModle;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TimeLimitApi {

    /**
     * 秒杀专区
     * */

    @FormUrlEncoded
    @POST("index/goods_seckill")
    Observable<BaseModel<TimeLimitModle>> limitGoods(@Field("clientid") String clientid);

}
