/*
 * Declares the product endpoints: a GET that loads details by item id, and a form-encoded POST
 * that sends that id as a body field.
 */
package com.bellatra.mall.http;

import com.bellatra.mall.model.HighBean;
import com.bellatra.mall.model.ProductDetail;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ProductApi {
    @GET("getProductDetail")
    Observable<ProductDetail> loadProductDetail(@Query("itemid") String itemId);

    @FormUrlEncoded
    @POST("getHighApi")
    Observable<HighBean> submitHighApi(@Field("itemid") String itemId);
}
