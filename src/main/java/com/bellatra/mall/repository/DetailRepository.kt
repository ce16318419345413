/*
 * Fetches the product detail and the HighBean result for an item, with each request bound to the
 * activity's lifetime. Each call creates a fresh MutableLiveData, returns it at once and sets it
 * only from onNext. Errors go to ErrorToastObserver's handling and leave the LiveData without a
 * value.
 */
package com.bellatra.mall.repository

import android.arch.lifecycle.MutableLiveData
import com.bellatra.mall.base.BaseActivity
import com.bellatra.mall.base.ErrorToastObserver
import com.bellatra.mall.http.ApiClient
import com.bellatra.mall.http.ProductApi
import com.bellatra.mall.model.HighBean
import com.bellatra.mall.model.ProductDetail

class DetailRepository : BaseRepository() {

    private val api = ApiClient.createService(ProductApi::class.java)

    /**
     * Calling this again starts another request and returns a different LiveData, so callers must
     * observe the instance returned by that call.
     */
    fun getProductDetail(activity: BaseActivity, pId: String): MutableLiveData<ProductDetail> {
        val liveData = MutableLiveData<ProductDetail>()
        api.loadProductDetail(pId)
                .compose(lifecycleTransformer(activity))
                .subscribe(ProductDetailObserver(liveData))

        return liveData
    }

    fun getHighBean(activity: BaseActivity, itemId: String): MutableLiveData<HighBean> {
        val liveData = MutableLiveData<HighBean>()
        api.submitHighApi(itemId)
                .compose(lifecycleTransformer(activity))
                .subscribe(HighBeanObserver(liveData))

        return liveData
    }

    class ProductDetailObserver(private val liveData: MutableLiveData<ProductDetail>) : ErrorToastObserver<ProductDetail>() {
        override fun onNext(t: ProductDetail) {
            super.onNext(t)
            // MutableLiveData.setValue must run on the main thread, so the stream has to deliver
            // onNext there.
            liveData.value = t
        }
    }

    class HighBeanObserver(private val liveData: MutableLiveData<HighBean>) : ErrorToastObserver<HighBean>() {
        override fun onNext(t: HighBean) {
            super.onNext(t)
            liveData.value = t
        }
    }

}
