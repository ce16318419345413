/*
 * Shows a two-column, paged grid of hot goods. initView wires the adapter's load-more callback to
 * loadHotList and starts the first load. Each response with code 1 stores min_id as the cursor for
 * the next page and appends filtered items to the shared items list that the adapter renders. Code
 * 0 ends paging, and any other code marks the load as failed so the adapter can offer a retry.
 */
package com.bellatra.mall.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import com.bellatra.mall.R
import com.bellatra.mall.adapter.HotGoodAdapter
import com.bellatra.mall.base.AppSdk
import com.bellatra.mall.base.BaseActivity
import com.bellatra.mall.model.HotList
import com.bellatra.mall.viewmodel.HomeViewModel
import kotlinx.android.synthetic.main.activity_select.*

class HotGoodActivity : BaseActivity() {

    private lateinit var viewModel: HomeViewModel

    private lateinit var adapter: HotGoodAdapter

    //下一页的id
    private var minId = 1

    // Backing list that the adapter is given at construction; appendData mutates it in place, then
    // notifies.
    private val items : MutableList<HotList.DataBean.ItemDataBean> = mutableListOf()


    private fun initView() {

        setupTitleBar(resources.getString(R.string.str_hot_good))

        val manager = GridLayoutManager(this, 2)

        recycleView.layoutManager = manager


        adapter = HotGoodAdapter(this, items)
        // Scrolling to the end of the list calls loadHotList again with the current minId cursor.
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener({
            loadHotList()
        }, recycleView)

        recycleView.adapter = adapter

        showLoading()

        loadHotList()

    }

    // Keeps only items that have both a picture and a coupon amount. The empty view is set only
    // when the whole accumulated list is still empty, for example when every item on the first
    // page was filtered out. loadMoreComplete re-arms the load-more trigger.
    fun appendData(datas : List<HotList.DataBean>){

        for (data in datas) {
            for (itemDataBean in data.item_data!!) {
                if (itemDataBean.itempic != null && itemDataBean.couponmoney != null) {
                    items.add(itemDataBean)
                }
            }
        }
        if (items.size == 0){
            adapter.emptyView = createEmptyView()
        }
        adapter.notifyDataSetChanged()
        adapter.loadMoreComplete()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select)
        initView()

    }


    fun loadHotList() {

        // Each call builds a fresh HomeViewModel from the factory and observes a new LiveData for
        // this page.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(AppSdk.getApp()).create(HomeViewModel::class.java)
        viewModel.loadHotList(this, minId).observe(this, Observer { result ->
            if (null != result) {
                if (result.code == 1
                        && result.data != null ) {
                    minId = result.min_id
                    appendData(result.data!!)
                }else if (result.code == 0){
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreFail()
                }
            }
            // Runs for every emission, null results included, so the first-load spinner is always
            // hidden.
            dismissLoading()
        })
    }
}
