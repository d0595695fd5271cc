/*
 * Posts a comment on a community post as a form body of post id fid, text info and author uid,
 * expecting an empty payload back.
 */
package com.bravalio.susong.api;

import com.bravalio.susong.base.BaseModel;
import com.bravalio.susong.base.EmptyModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommentApi {
    /**
     * 评论动态
     */
    @FormUrlEncoded
    @POST("forum/comment")
    Observable<BaseModel<EmptyModel>> comment(@Field("fid") int fid, @Field("info") String info, @Field("uid") int uid);
}
