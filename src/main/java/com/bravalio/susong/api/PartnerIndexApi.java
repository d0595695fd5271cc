/*
 * Submits a city partner application: the user id plus the applicant's name, phone and city as
 * form fields, with no payload expected back.
 */
package com.bravalio.susong.api;

import com.bravalio.susong.base.BaseModel;
import com.bravalio.susong.base.EmptyModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PartnerIndexApi {
    /**
     * 城市合伙人申请
     */
    @FormUrlEncoded
    @POST("partner/index")
    Observable<BaseModel<EmptyModel>> partner(@Field("uid") int uid, @Field("name") String name, @Field("phone") String phone, @Field("city") String city);
}
