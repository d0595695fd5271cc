/*
 * Publishes a community post for user uid, sending its text, its video and the image and thumbnail
 * path strings as separate form fields; no payload comes back.
 */
package com.bravalio.susong.api;

import com.bravalio.susong.base.BaseModel;
import com.bravalio.susong.base.EmptyModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReleaseMessageApi {
    /**
     * 发布动态
     */
    @FormUrlEncoded
    @POST("forum/release")
    Observable<BaseModel<EmptyModel>> release(@Field("uid") int uid, @Field("text") String text, @Field("images") String images, @Field("video") String video, @Field("images_thumb") String images_thumb);
}
