/*
 * Fetches the province and city list with a POST that has no parameters, parsed into one CityModle
 * inside the common envelope.
 */
package com.bravalio.susong.api;

import com.bravalio.susong.base.BaseModel;
import com.bravalio.susong.mall.cityselection.CityModle;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface StoreApi {
    /**
     * 省份和城市
     */
    @POST("store/city")
    Observable<BaseModel<CityModle>> getCity();
}
