/*
 * Shows the daily product selection in a two-column grid with endless scrolling. setupViews builds
 * the adapter over the items list and starts the first load, and the adapter's load-more callback
 * calls loadData again for later pages. Each answer appends to items, sets page to the cursor the
 * server returned, and tells the adapter whether more pages remain. The loading indicator is
 * dismissed after every answer.
 */
package com.bellatra.mall.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bellatra.mall.R
import com.bellatra.mall.adapter.ProductSelectAdapter
import com.bellatra.mall.base.BaseActivity
import com.bellatra.mall.base.AppSdk
import com.bellatra.mall.model.DbBean
import com.bellatra.mall.model.SelectBean
import com.bellatra.mall.viewmodel.HomeViewModel

class SelectActivity : BaseActivity() {
    private var viewModel: HomeViewModel? = null
    /**
     * Request cursor: it starts at 1 and is then replaced by the min_id of each answer rather than
     * counted up.
     */
    private var page = 1
    private val items = mutableListOf<DbBean>()
    private var adapter: ProductSelectAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select)
        setupViews()
    }

    private fun setupViews() {
        val title = resources.getString(R.string.str_select_everyday)
        setupTitleBar(title)
        val manager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.recycleView).layoutManager = manager
        adapter = ProductSelectAdapter(this, items)
        adapter!!.setEnableLoadMore(true)
        adapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { loadData() }, findViewById<RecyclerView>(R.id.recycleView))
        findViewById<RecyclerView>(R.id.recycleView).adapter = adapter
        showLoading()
        loadData()
    }

    fun loadData() {
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(AppSdk.getApp()).create(HomeViewModel::class.java)
        // Each call observes the LiveData returned for the current page; the handler runs on the
        // main thread while the activity is at least started.
        viewModel!!.loadSelect(this, page).observe(this, Observer<SelectBean> {
            if (it != null) {
                // Code 1 with data appends a page; code 0 means no more pages. Any other answer
                // fails the load, so the page is asked for again.
                if (it.code == 1 && it.data != null) {
                    // For example, a first request for page 1 answered with min_id 37 makes the
                    // next load-more ask for 37.
                    page = it.min_id
                    items.addAll(it.data!!)
                    adapter!!.notifyDataSetChanged()
                    adapter!!.loadMoreComplete()
                } else if (it.code == 0) {
                    adapter!!.loadMoreEnd()
                } else {
                    adapter!!.loadMoreFail()
                }
            }
            // Checked after any answer, even a null one, so a first load that brings nothing shows
            // the empty view.
            if (items.isEmpty()) {
                adapter!!.setEmptyView(createEmptyView())
            }
            dismissLoading()
        })
    }
}
