/*
 * Supplies product-detail data through a DetailRepository. Each call to either loader fetches
 * anew, keeps the returned LiveData in a field and returns it. Detail lookups go by p_id, and
 * HighBean lookups by itemid.
 */
package com.bellatra.mall.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.bellatra.mall.base.BaseActivity
import com.bellatra.mall.model.HighBean
import com.bellatra.mall.model.ProductDetail
import com.bellatra.mall.repository.DetailRepository

/**
 * 商品详情ViewModel
 */
class ProductViewModel : ViewModel() {
    private val repository: DetailRepository = DetailRepository()

    /**
     * 商品详情
     */
    private var productDetailData: LiveData<ProductDetail>? = null
    fun loadProductDetail(activity: BaseActivity, p_id: String): LiveData<ProductDetail> {
        // Each call replaces productDetailData, so observing a second product means observing the
        // newly returned LiveData.
        productDetailData = repository.getProductDetail(activity, p_id)
        return productDetailData as LiveData<ProductDetail>
    }

    /**
     * 根据商品ID获取HighBean数据
     */
    private var highBeanData: LiveData<HighBean>? = null
    fun loadHighBean(activity: BaseActivity, itemid: String): LiveData<HighBean> {
        // itemid is passed straight through; no check is made that it matches the p_id used for
        // the detail.
        highBeanData = repository.getHighBean(activity, itemid)
        return highBeanData as LiveData<HighBean>
    }
}
