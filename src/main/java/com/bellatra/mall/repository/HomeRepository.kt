/*
 * Loads home-screen data. Each method starts one HomeApi request bound to the activity's lifetime
 * and subscribes an observer that sets a new MutableLiveData. The LiveData is returned at once, so
 * the caller observes it before any data arrives. Only the banner request also shows a loading
 * dialog. Every observer extends ErrorToastObserver and does not override onError, so a failed
 * request leaves its LiveData without a value.
 */
package com.bellatra.mall.repository

import android.arch.lifecycle.MutableLiveData
import com.bellatra.mall.base.BaseActivity
import com.bellatra.mall.base.ErrorToastObserver
import com.bellatra.mall.http.ApiClient
import com.bellatra.mall.http.HomeApi
import com.bellatra.mall.model.BannerList
import com.bellatra.mall.model.FastBuy
import com.bellatra.mall.model.HomeTabList
import com.bellatra.mall.model.HotList
import com.bellatra.mall.model.SelectBean
import com.bellatra.mall.model.Subject
import com.bellatra.mall.model.TodayBuy

class HomeRepository : BaseRepository() {

    /**
     * The service is created when the repository is constructed. ApiClient hands every repository
     * the same shared Retrofit instance.
     */
    private val api = ApiClient.createService(HomeApi::class.java)

    fun getSelectList(activity: BaseActivity, pageNum: Int): MutableLiveData<SelectBean> {
        val liveData = MutableLiveData<SelectBean>()
        api.loadSelect(pageNum)
                .compose(lifecycleTransformer(activity))
                .subscribe(SelectObserver(liveData))

        return liveData
    }

    /**
     * hourType and pageNum are passed to loadFast unchanged.
     */
    fun getFastBuy(activity: BaseActivity, hourType: Int, pageNum: Int): MutableLiveData<FastBuy> {
        val liveData = MutableLiveData<FastBuy>()
        api.loadFast(hourType, pageNum)
                .compose(lifecycleTransformer(activity))
                .subscribe(FastBuyObserver(liveData))

        return liveData
    }

    fun getBannerList(activity: BaseActivity, id: String): MutableLiveData<BannerList> {
        val liveData = MutableLiveData<BannerList>()
        api.loadBannerList(id)
                .compose(lifecycleTransformer(activity))
                .compose(loadingTransformer(activity))
                .subscribe(BannerObserver(liveData))

        return liveData
    }

    fun getHotList(activity: BaseActivity, pageNum: Int): MutableLiveData<HotList> {
        val liveData = MutableLiveData<HotList>()
        api.loadHotList(pageNum)
                .compose(lifecycleTransformer(activity))
                .subscribe(HotListObserver(liveData))

        return liveData
    }

    fun getHomeTabList(activity: BaseActivity, cid: Int, pageNum: Int): MutableLiveData<HomeTabList> {
        val liveData = MutableLiveData<HomeTabList>()
        // cid 0 is the home tab, the pager's first page. The request is the same in both branches;
        // only the observer class differs.
        val action = if (cid == 0) {
            api.loadTabList(cid, pageNum).compose(lifecycleTransformer(activity)) to HomeTabFirstPageObserver(liveData)
        } else {
            api.loadTabList(cid, pageNum).compose(lifecycleTransformer(activity)) to HomeTabMorePageObserver(liveData)
        }
        // The pair holds the bound stream first and the chosen observer second, so a single
        // subscribe call serves both branches. For example, cid 0 gets HomeTabFirstPageObserver
        // and cid 5 gets HomeTabMorePageObserver.
        action.first.subscribe(action.second)

        return liveData
    }

    /**
     * This loader takes no page number, so each call fetches the same single request.
     */
    fun getTodayBuy(activity: BaseActivity): MutableLiveData<TodayBuy> {
        val liveData = MutableLiveData<TodayBuy>()
        api.loadTodayBuy()
                .compose(lifecycleTransformer(activity))
                .subscribe(TodayBuyObserver(liveData))

        return liveData
    }

    /**
     * Like getTodayBuy, this loader takes no arguments beyond the activity.
     */
    fun getSubject(activity: BaseActivity): MutableLiveData<Subject> {
        val liveData = MutableLiveData<Subject>()
        api.loadSubject()
                .compose(lifecycleTransformer(activity))
                .subscribe(SubjectObserver(liveData))

        return liveData
    }

    class SubjectObserver(private val liveData: MutableLiveData<Subject>) : ErrorToastObserver<Subject>() {
        override fun onNext(t: Subject) {
            super.onNext(t)
            // setValue asserts the main thread. This holds for every observer in this class.
            liveData.value = t
        }
    }

    class BannerObserver(private val liveData: MutableLiveData<BannerList>) : ErrorToastObserver<BannerList>() {
        override fun onNext(t: BannerList) {
            super.onNext(t)
            liveData.value = t
        }
    }

    class FastBuyObserver(private val liveData: MutableLiveData<FastBuy>) : ErrorToastObserver<FastBuy>() {
        override fun onNext(t: FastBuy) {
            super.onNext(t)
            liveData.value = t
        }
    }

    class HotListObserver(private val liveData: MutableLiveData<HotList>) : ErrorToastObserver<HotList>() {
        override fun onNext(t: HotList) {
            super.onNext(t)
            liveData.value = t
        }
    }

    class SelectObserver(private val liveData: MutableLiveData<SelectBean>) : ErrorToastObserver<SelectBean>() {
        override fun onNext(t: SelectBean) {
            super.onNext(t)
            liveData.value = t
        }
    }

    /**
     * Does the same as HomeTabMorePageObserver: both call the base onNext and then store the page.
     */
    class HomeTabFirstPageObserver(private val liveData: MutableLiveData<HomeTabList>) : ErrorToastObserver<HomeTabList>() {
        override fun onNext(t: HomeTabList) {
            super.onNext(t)
            liveData.value = t
        }
    }

    class HomeTabMorePageObserver(private val liveData: MutableLiveData<HomeTabList>) : ErrorToastObserver<HomeTabList>() {
        override fun onNext(t: HomeTabList) {
            super.onNext(t)
            liveData.value = t
        }
    }

    /**
     * The base onNext runs before the value is set, in this observer as in every other.
     */
    class TodayBuyObserver(private val liveData: MutableLiveData<TodayBuy>) : ErrorToastObserver<TodayBuy>() {
        override fun onNext(t: TodayBuy) {
            super.onNext(t)
            liveData.value = t
        }
    }

}
