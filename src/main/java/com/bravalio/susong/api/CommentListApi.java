/*
 * Fetches the comments under the post given as fid, returned as one CommentListModle inside the
 * common reply envelope.
 */
package com.bravalio.susong.api;

import com.bravalio.susong.base.BaseModel;
import com.bravalio.susong.modle.CommentListModle;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommentListApi {
    /**
     * 动态的评论列表
     */
    @FormUrlEncoded
    @POST("forum/comment_list")
    Observable<BaseModel<CommentListModle>> commentList(@Field("fid") int fid);
}
