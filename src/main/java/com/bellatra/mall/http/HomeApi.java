/*
 * Declares the Retrofit GET endpoints for the home screen. Each call builds a request path
 * relative to the client's base URL. It returns an RxJava Observable that emits the parsed model.
 */
package com.bellatra.mall.http;

import com.bellatra.mall.model.BannerList;
import com.bellatra.mall.model.FastBuy;
import com.bellatra.mall.model.HomeTabList;
import com.bellatra.mall.model.HotList;
import com.bellatra.mall.model.SelectBean;
import com.bellatra.mall.model.Subject;
import com.bellatra.mall.model.TodayBuy;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeApi {

    @GET("getWorth")
    Observable<TodayBuy> loadTodayBuy();

    @GET("getSelect")
    Observable<SelectBean> loadSelect(@Query("min_id") int minId);

    @GET("getFast")
    Observable<FastBuy> loadFast(@Query("hour_type") int hourType, @Query("min_id") int minId);

    /**
     * The id is a String query value, and Retrofit leaves the parameter out when the id is null.
     */
    @GET("getBannerList")
    Observable<BannerList> loadBannerList(@Query("id") String id);

    @GET("getSubject")
    Observable<Subject> loadSubject();

    @GET("getHotList")
    Observable<HotList> loadHotList(@Query("min_id") int minId);

    /**
     * Both ints are always sent, so cid=3 and minId=1 produce getTabList?cid=3&min_id=1.
     */
    @GET("getTabList")
    Observable<HomeTabList> loadTabList(@Query("cid") int cid, @Query("min_id") int minId);

}
