/*
 * A POST with no parameters; because no user id is sent, the server must tell the user from the
 * request itself.
 */
package com.bravalio.susong.api;

import com.bravalio.susong.base.BaseModel;
import com.bravalio.susong.personinformation.InfromationModel;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface MineApi {
    /**
     * 个人信息，未登录时 code 为 2
     */
    @POST("user/information")
    Observable<BaseModel<InfromationModel>> information();
}
