/*
 * Fetches one page of the user's income, sending page number and page size as form fields and no
 * user id in the body.
 */
package com.bravalio.susong.api;

import com.bravalio.susong.base.BaseModel;
import com.bravalio.susong.income.InComeModle;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface InComeApi {
    /**
     * 我的收入
     */
    @FormUrlEncoded
    @POST("user/income")
    Observable<BaseModel<InComeModle>> income(@Field("page") int page, @Field("num") int num);
}
