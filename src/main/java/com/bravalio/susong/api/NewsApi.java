/*
 * Fetches one page of articles for an area and category. Every parameter, the page number
 * included, is sent as a string form field.
 */
package com.bravalio.susong.api;

import com.bravalio.susong.base.BaseModel;
import com.bravalio.susong.main.news.NewsModle;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NewsApi {
    /**
     * 资讯列表，type 1 文化，2 领域，3 资讯
     */
    @FormUrlEncoded
    @POST("message/messages")
    Observable<BaseModel<NewsModle>> messages(@Field("areaid") String areaid, @Field("type") String type, @Field("page") String page);
}
