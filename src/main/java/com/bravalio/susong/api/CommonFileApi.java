/*
 * The caller builds the multipart parts and passes them as the whole request body; this interface
 * adds only type, which goes in the query string.
 */
package com.bravalio.susong.api;

import com.bravalio.susong.base.BaseModel;
import com.bravalio.susong.modle.CommonFileModle;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommonFileApi {
    /**
     * 上传图片，返回原图和缩略图路径（多张以逗号分隔）
     */
    @POST("common/file")
    Observable<BaseModel<CommonFileModle>> commonFile(@Body MultipartBody body, @Query("type") String type);
}
