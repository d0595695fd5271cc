/*
 * Edits one cart line, sending the edit type, goods id g_id and quantity num as string form
 * fields.
 */
package com.bravalio.susong.api;

import com.bravalio.susong.base.BaseModel;
import com.bravalio.susong.base.EmptyModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShopChartApi {
    /**
     * 购物车编辑，返回购物车总数 total_num
     */
    @FormUrlEncoded
    @POST("cart/edit")
    Observable<BaseModel<EmptyModel>> edit(@Field("type") String type, @Field("g_id") String g_id, @Field("num") String num);
}
