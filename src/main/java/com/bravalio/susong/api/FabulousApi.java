/*
 * One form-encoded POST that both likes and unlikes post fid for user uid, so the reply is what
 * tells which state resulted.
 */
package com.bravalio.susong.api;

import com.bravalio.susong.base.BaseModel;
import com.bravalio.susong.modle.FabulousModle;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FabulousApi {
    /**
     * 点赞或取消点赞，返回点赞状态和点赞数
     */
    @FormUrlEncoded
    @POST("forum/fabulous")
    Observable<BaseModel<FabulousModle>> fobulous(@Field("uid") int uid, @Field("fid") int fid);
}
