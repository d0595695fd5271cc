/*
 * Its reply is parsed straight into GetphoneModle rather than into the common BaseModel envelope.
 */
package com.bravalio.susong.api;

import com.bravalio.susong.modle.GetphoneModle;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface GetphoneApi {
    /**
     * 客服电话
     */
    @POST("index/get_phone")
    Observable<GetphoneModle> getPhone();
}
