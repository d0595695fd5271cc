/*
 * Fetches one page of the community feed, sending the page number and the viewing user's uid as
 * form fields.
 */
package com.bravalio.susong.api;

import com.bravalio.susong.base.BaseModel;
import com.bravalio.susong.main.service.CommunityModle;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceApi {
    /**
     * 社区动态，按页
     */
    @FormUrlEncoded
    @POST("forum/index")
    Observable<BaseModel<CommunityModle>> getCommunityData(@Field("page") int page, @Field("uid") int uid);
}
