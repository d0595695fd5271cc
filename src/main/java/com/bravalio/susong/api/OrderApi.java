/*
 * Two order calls: a page of the user's commission orders, sized by num, and an order commit. For
 * the commit, the goods list travels as a JSON array string in g_data, which CommitOrderActivity
 * reads from its extra and passes on unchanged.
 */
package com.bravalio.susong.api;

import com.bravalio.susong.base.BaseModel;
import com.bravalio.susong.base.EmptyModel;
import com.bravalio.susong.commissionorder.CommissionOrderModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderApi {
    /**
     * 推广佣金订单
     */
    @FormUrlEncoded
    @POST("user/deduct_order")
    Observable<BaseModel<CommissionOrderModel>> deduct_order(@Field("page") int page, @Field("num") int num);

    /**
     * 提交订单，g_data 为 [{"g_id":..,"num":..}]
     */
    @FormUrlEncoded
    @POST("order/commit")
    Observable<BaseModel<EmptyModel>> commit(@Field("type") String type, @Field("g_data") String g_data);
}
