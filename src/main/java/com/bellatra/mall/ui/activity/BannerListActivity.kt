/*
 * Shows the products of one banner in a two-column grid. onCreate reads the title and banner id
 * from the intent extras, and only then calls initViews. initViews sets up the title bar, the grid
 * and the adapter, then observes the result of HomeViewModel.loadBanner. Items are appended only
 * when the response is non-null, has code 1 and carries data. If the list is still empty after a
 * result arrives, an empty view is set.
 */
package com.bellatra.mall.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import com.bellatra.mall.R
import com.bellatra.mall.adapter.ProductSelectAdapter
import com.bellatra.mall.base.AppSdk
import com.bellatra.mall.base.BaseActivity
import com.bellatra.mall.model.BannerList
import com.bellatra.mall.model.DbBean
import com.bellatra.mall.viewmodel.HomeViewModel
import kotlinx.android.synthetic.main.activity_banner_list.*

class BannerListActivity : BaseActivity(){
    private var title: String ?= null
    private var bannerId:String = ""
    // Shared by reference with the adapter, so addAll followed by notifyDataSetChanged is what
    // refreshes the grid.
    private val dataList = mutableListOf<DbBean>()
    private lateinit var adapter: ProductSelectAdapter
    private fun initViews(){
        setupTitleBar(title!!)
        val gridLayoutManager = GridLayoutManager(this,2)
        recycleView.layoutManager = gridLayoutManager
        adapter = ProductSelectAdapter(this,dataList)
        recycleView.adapter = adapter
        val homeViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(AppSdk.getApp()).create(
            HomeViewModel::class.java)
        homeViewModel.loadBanner(this,bannerId).observe(this, Observer<BannerList> { bannerList ->
            if(bannerList!=null && bannerList.code==1 && bannerList.data!=null){
                dataList.addAll(bannerList.data!!)
                adapter.notifyDataSetChanged()
            }
            if(dataList.size==0){
                adapter.emptyView = createEmptyView()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_banner_list)
        title = intent.getStringExtra("title")
        bannerId = intent.getStringExtra("id")
        initViews()
    }
}
