/*
 * Two mall calls: the store front for a user, area and listing type, and the detail of one
 * product. The detail reuses the goods item nested in the store front model, and the store front
 * reply is parsed without the common envelope.
 */
package com.bravalio.susong.api;

import com.bravalio.susong.base.BaseModel;
import com.bravalio.susong.modle.GoodsIndexModle;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GoodsIndexApi {
    /**
     * 商城首页：分类和商品，type 2 本地，3 年份
     */
    @FormUrlEncoded
    @POST("index/goods_index")
    Observable<GoodsIndexModle> goodsIndex(@Field("u_id") int u_id, @Field("areaid") String areaid, @Field("type") int type);

    /**
     * 商品详情
     */
    @FormUrlEncoded
    @POST("index/goods_detail")
    Observable<BaseModel<GoodsIndexModle.DataBean.GoodsdataBean>> goodsDetail(@Field("g_id") String g_id);
}
