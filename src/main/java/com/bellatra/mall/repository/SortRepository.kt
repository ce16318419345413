/*
 * Loads type lists, keyed sort lists and the classification data from SortApi. Every loader binds
 * its request to the activity's lifetime, sets a fresh MutableLiveData from its observer and
 * returns that LiveData at once. The classification result is also written to SharedPrefsCache on
 * success and read back from it on failure, so the screen can still show the last stored copy.
 */
package com.bellatra.mall.repository

import android.arch.lifecycle.MutableLiveData
import com.bellatra.mall.base.BaseActivity
import com.bellatra.mall.base.ErrorToastObserver
import com.bellatra.mall.http.ApiClient
import com.bellatra.mall.http.SortApi
import com.bellatra.mall.model.SortBean
import com.bellatra.mall.model.SortDataList
import com.bellatra.mall.model.TypeList
import com.bellatra.mall.util.SharedPrefsCache

class SortRepository : BaseRepository() {

    private val api = ApiClient.createService(SortApi::class.java)

    /**
     * typeId, sort and pageNum are passed to loadTypeList unchanged.
     */
    fun getTypeList(activity: BaseActivity, typeId: Int, sort: Int, pageNum: Int): MutableLiveData<TypeList> {
        val liveData = MutableLiveData<TypeList>()
        api.loadTypeList(typeId, sort, pageNum)
                .compose(lifecycleTransformer(activity))
                .subscribe(TypeListObserver(liveData))

        return liveData
    }

    /**
     * key, sort, cid and pageNum go to submitSortList in that order.
     */
    fun getSortDataList(activity: BaseActivity, key: String, sort: Int, cid: Int, pageNum: Int): MutableLiveData<SortDataList> {
        val liveData = MutableLiveData<SortDataList>()
        api.submitSortList(key, sort, cid, pageNum)
                .compose(lifecycleTransformer(activity))
                .subscribe(SortDataListObserver(liveData))

        return liveData
    }

    fun getSortBean(activity: BaseActivity): MutableLiveData<SortBean> {
        val liveData = MutableLiveData<SortBean>()
        api.loadClassify()
                .compose(lifecycleTransformer(activity))
                .subscribe(SortBeanObserver(liveData))

        return liveData
    }

    class SortBeanObserver(private val liveData: MutableLiveData<SortBean>) : ErrorToastObserver<SortBean>() {
        override fun onNext(t: SortBean) {
            super.onNext(t)
            liveData.value = t
            // This write and the read in onError use the same class and key arguments, so the two
            // must change together. The LiveData is set before caching, so observers get the value
            // first.
            SharedPrefsCache.putObject(t, SortBean::class.java, "")
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // Fall back to the cached copy when the request fails
            val bean = SharedPrefsCache.getObject(SortBean::class.java, "")
            liveData.value = bean
        }
    }

    class SortDataListObserver(private val liveData: MutableLiveData<SortDataList>) : ErrorToastObserver<SortDataList>() {
        override fun onNext(t: SortDataList) {
            super.onNext(t)
            // Only SortBeanObserver has a cache fallback. Here a failed request leaves the
            // LiveData without a value.
            liveData.value = t
        }
    }

    class TypeListObserver(private val liveData: MutableLiveData<TypeList>) : ErrorToastObserver<TypeList>() {
        override fun onNext(t: TypeList) {
            super.onNext(t)
            liveData.value = t
        }
    }

}
