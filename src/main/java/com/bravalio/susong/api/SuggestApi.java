/*
 * Declares a Retrofit service of three POST calls for paged message lists. Each call sends its
 * arguments as URL query parameters and returns an RxJava Observable of the response wrapped in
 * BaseModel.
 */
package com.bravalio.susong.api;

import com.bravalio.susong.base.BaseModel;
import com.bravalio.susong.primeur.PrimeurModel;
import com.bravalio.susong.suggest.BaseSuggestModel;
import com.bravalio.susong.winesteward.NewsModel;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SuggestApi {

    /**
     * 文化类型和社区区分请求接口，参数 type 和 page
     * */
    @POST("message/photo_msg")
    Observable<BaseModel<BaseSuggestModel>> culture(@Query("type") String type, @Query("page") String page);


    /**
     * Unlike culture, page and num are ints here, so Retrofit writes them into the query string as
     * decimal text.
     */
    @POST("message/steward_msg")
    Observable<BaseModel<NewsModel>> steward_msg(@Query("page") int page, @Query("num") int num);

    @POST("message/wins_msg")
    Observable<BaseModel<PrimeurModel>> wins_msg(@Query("page") int page, @Query("num") int num);


}
