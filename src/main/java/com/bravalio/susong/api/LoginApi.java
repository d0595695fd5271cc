/*
 * Logs in with mobile number and password sent as form fields, and returns a LoginModel inside the
 * common envelope.
 */
package com.bravalio.susong.api;

import com.bravalio.susong.base.BaseModel;
import com.bravalio.susong.login.LoginModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApi {
    /**
     * 登录，返回用户 id 和会话 token
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseModel<LoginModel>> login(@Field("mobile") String mobile, @Field("password") String password);
}
