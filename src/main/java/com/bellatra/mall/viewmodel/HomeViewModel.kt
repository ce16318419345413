/*
 * Wraps a HomeRepository for the home screen. Each load method asks the repository for a fresh
 * LiveData of one home-page data set, such as banners, subjects, picks, hot items, tab pages,
 * flash sales or today's buys. It stores that LiveData in a field and hands it back to the caller.
 * No method reuses an earlier result, so every call starts a new request and replaces the stored
 * reference.
 */
package com.bellatra.mall.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.bellatra.mall.base.BaseActivity
import com.bellatra.mall.model.BannerList
import com.bellatra.mall.model.FastBuy
import com.bellatra.mall.model.HomeTabList
import com.bellatra.mall.model.HotList
import com.bellatra.mall.model.SelectBean
import com.bellatra.mall.model.Subject
import com.bellatra.mall.model.TodayBuy
import com.bellatra.mall.repository.HomeRepository

class HomeViewModel : ViewModel() {
    /**
     * Built once per ViewModel, so every load method goes through the same repository instance for
     * as long as the ViewModel lives.
     */
    private val repository: HomeRepository = HomeRepository()

    /**
     * 获取轮播列表
     */
    private var bannerData: LiveData<BannerList>? = null
    fun loadBanner(activity: BaseActivity, id: String): LiveData<BannerList> {
        // Overwrites the previous LiveData without reusing it, so calling loadBanner twice yields
        // two separate objects; observers of the first one keep watching the old object.
        bannerData = repository.getBannerList(activity, id)
        return bannerData as LiveData<BannerList>
    }

    /**
     * 获取专辑接口
     */
    private var subjectData: LiveData<Subject>? = null
    fun loadSubject(activity: BaseActivity): LiveData<Subject> {
        subjectData = repository.getSubject(activity)
        return subjectData as LiveData<Subject>
    }

    /**
     * 获取首页精选列表
     */
    private var selectData: LiveData<SelectBean>? = null
    fun loadSelect(activity: BaseActivity, page: Int): LiveData<SelectBean> {
        // page is forwarded untouched; paging state lives with the caller, and each page gets its
        // own LiveData that replaces selectData.
        selectData = repository.getSelectList(activity, page)
        return selectData as LiveData<SelectBean>
    }

    /**
     * 首页爆款列表
     */
    private var hotListData: LiveData<HotList>? = null
    fun loadHotList(activity: BaseActivity, page: Int): LiveData<HotList> {
        hotListData = repository.getHotList(activity, page)
        return hotListData as LiveData<HotList>
    }

    /**
     * 获取首页Tab数据
     */
    private var homeTabData: LiveData<HomeTabList>? = null
    fun loadHomeTab(activity: BaseActivity, tabId: Int, page: Int): LiveData<HomeTabList> {
        // The tabId and page pair picks the data set; changing either means calling again and
        // observing the newly returned LiveData.
        homeTabData = repository.getHomeTabList(activity, tabId, page)
        return homeTabData as LiveData<HomeTabList>
    }

    /**
     * 首页快抢列表
     */
    private var fastBuyData: LiveData<FastBuy>? = null
    /**
     * hourType and page are passed to the repository in this same order.
     */
    fun loadFastBuy(activity: BaseActivity, hourType: Int, page: Int): LiveData<FastBuy> {
        fastBuyData = repository.getFastBuy(activity, hourType, page)
        return fastBuyData as LiveData<FastBuy>
    }

    /**
     * 今日必购
     */
    private var todayBuyData: LiveData<TodayBuy>? = null
    fun loadTodayBuy(activity: BaseActivity): LiveData<TodayBuy> {
        // Same pattern as the other loaders: the field only remembers the latest request and is
        // never read back before being replaced.
        todayBuyData = repository.getTodayBuy(activity)
        return todayBuyData as LiveData<TodayBuy>
    }


}
