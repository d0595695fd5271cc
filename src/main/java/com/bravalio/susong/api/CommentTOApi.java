/*
 * Like a plain comment but also sends to_uid, the user being answered, along with post fid, text
 * and author uid; no payload comes back.
 */
package com.bravalio.susong.api;

import com.bravalio.susong.base.BaseModel;
import com.bravalio.susong.base.EmptyModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommentTOApi {
    /**
     * 回复评论
     */
    @FormUrlEncoded
    @POST("forum/comment_to")
    Observable<BaseModel<EmptyModel>> comment(@Field("fid") int fid, @Field("info") String info, @Field("to_uid") int to_uid, @Field("uid") int uid);
}
