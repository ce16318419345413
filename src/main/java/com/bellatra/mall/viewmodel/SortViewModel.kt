/*
 * Serves category data from a SortRepository. The top-level category list is fetched once and then
 * cached in its field. Sub-category and second-level lists are requested anew on every call and
 * replace the stored reference.
 */
package com.bellatra.mall.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.bellatra.mall.base.BaseActivity
import com.bellatra.mall.model.SortBean
import com.bellatra.mall.model.SortDataList
import com.bellatra.mall.model.TypeList
import com.bellatra.mall.repository.SortRepository

class SortViewModel : ViewModel() {
    private val repository: SortRepository = SortRepository()

    /**
     * 获取分类标题
     */
    private var sortBeanData: LiveData<SortBean>? = null
    fun loadSortBean(activity: BaseActivity): LiveData<SortBean> {
        // Only the first call reaches the repository; later calls return the same LiveData even
        // when given a different activity.
        if (null == sortBeanData) {
            sortBeanData = repository.getSortBean(activity)
        }
        return sortBeanData as LiveData<SortBean>
    }

    /**
     * 获取子分类列表
     */
    private var typeListData: LiveData<TypeList>? = null
    fun loadTypeList(activity: BaseActivity, typeId: Int, sort: Int, page: Int): LiveData<TypeList> {
        // Not cached, because typeId, sort and page vary; each combination produces its own
        // LiveData.
        typeListData = repository.getTypeList(activity, typeId, sort, page)
        return typeListData as LiveData<TypeList>
    }

    /**
     * 分类二级数据列表ID
     */
    private var sortDataListData: LiveData<SortDataList>? = null
    fun loadSortDataList(activity: BaseActivity, key: String, sortType: Int, cid: Int, page: Int): LiveData<SortDataList> {
        // Every call issues a new request with all five arguments and returns its own LiveData.
        sortDataListData = repository.getSortDataList(activity, key, sortType, cid, page)
        return sortDataListData as LiveData<SortDataList>
    }
}
