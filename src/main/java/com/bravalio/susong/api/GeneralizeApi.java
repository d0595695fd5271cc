/*
 * A POST with no parameters, so the server can know the user only from the request headers.
 */
package com.bravalio.susong.api;

import com.bravalio.susong.base.BaseModel;
import com.bravalio.susong.generalize.GeneralizeModel;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface GeneralizeApi {
    /**
     * 推广二维码和分享链接
     */
    @POST("user/generalize")
    Observable<BaseModel<GeneralizeModel>> generalize();
}
