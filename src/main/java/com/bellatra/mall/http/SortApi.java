/*
 * Declares the classification endpoints. There is one GET with no parameters, one GET with query
 * filters, and one form-encoded POST for keyword listings.
 */
package com.bellatra.mall.http;

import com.bellatra.mall.model.SortBean;
import com.bellatra.mall.model.SortDataList;
import com.bellatra.mall.model.TypeList;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SortApi {

    @GET("getClassify")
    Observable<SortBean> loadClassify();

    @GET("getTypeList")
    Observable<TypeList> loadTypeList(@Query("type") int type, @Query("sort") int sort, @Query("min_id") int min_id);

    /**
     * Fields go in the request body, for example keyword=shoe&sort=0&cid=1&min_id=1. A null
     * keyword is left out.
     */
    @FormUrlEncoded
    @POST("getSortList")
    Observable<SortDataList> submitSortList(@Field("keyword") String keyword, @Field("sort") int sort, @Field("cid") int cid, @Field("min_id") int min_id);

}
