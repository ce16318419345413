/*
 * Lists products for a keyword and an optional category in a two-column grid, with a sort bar,
 * pull-to-refresh and endless scrolling. The keyword arrives as the "title" extra and the category
 * as "cid"; both go into every SortViewModel request together with the sort type and the page
 * cursor. Changing the sort or refreshing clears items, resets page to 1 and loads again, while
 * load-more continues from the cursor of the last answer. Only the newest request's LiveData is
 * observed, so answers from a replaced sort are not appended.
 */
package com.bellatra.mall.ui.activity

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bellatra.mall.R
import com.bellatra.mall.adapter.ProductSelectAdapter
import com.bellatra.mall.base.AppSdk
import com.bellatra.mall.base.BaseActivity
import com.bellatra.mall.model.DbBean
import com.bellatra.mall.model.SortDataList
import com.bellatra.mall.viewmodel.SortViewModel

class SortListActivity : BaseActivity() {
    private var page = 1
    private val items = mutableListOf<DbBean>()
    private var adapter: ProductSelectAdapter? = null
    private var viewModel: SortViewModel? = null
    /** The newest request's answer; a late answer to an earlier one is no longer observed. */
    private var lastLoad: LiveData<SortDataList>? = null
    private var categoryId = 0
    private var title = ""
    /**
     * Maps sortMode to the sortType sent to the server: mode 0 sends 0, mode 1 (sales) sends 4,
     * mode 2 sends 1 and mode 3 sends 2.
     */
    private val sortOrders = arrayOf(0, 4, 1, 2)
    private var sortMode = 0 //0-综合, 1-销量, 2-价格低-高, 3-价格高-低
    /**
     * Derived from sortMode in applySort; it starts at 0 to match mode 0.
     */
    private var sortType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sort_list)
        // Without a "cid" extra the category is 0, as when the screen is opened from
        // SearchActivity, which passes only the title.
        categoryId = intent.getIntExtra("cid", 0)
        title = intent.getStringExtra("title")
        setupTitleBar(title)
        setupRecycler()
        setupListeners()
    }

    private fun setupListeners() {
        // Only the normal and sales tabs are handled here. The price tab uses a click listener
        // because tapping an already checked radio button fires no checked change, and each tap
        // must flip the price order.
        findViewById<RadioGroup>(R.id.rg).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.tab_normal -> {
                        applySort(0)
                    }
                    R.id.tab_sales -> {
                        applySort(1)
                    }
                }
            }
        })
        findViewById<RadioButton>(R.id.tab_price).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // From normal, sales or descending price, a tap sorts ascending (2); from
                // ascending, it sorts descending (3).
                if (sortMode < 2 || sortMode == 3) {
                    applySort(2)
                } else if (sortMode == 2) {
                    applySort(3)
                }
            }
        })
    }

    private fun applySort(i: Int) {
        // Reselecting the current mode does nothing, so no reload happens.
        if (sortMode == i) {
            return
        }
        // Leaving price sorting for normal or sales puts back the plain down arrow; modes 2 and 3
        // show a red up or down arrow.
        if (i < 2 && sortMode >= 2) {
            val sortor = resources.getDrawable(R.mipmap.ic_down)
            sortor.setBounds(0, 0, sortor.intrinsicWidth, sortor.intrinsicHeight)
            findViewById<RadioButton>(R.id.tab_price).setCompoundDrawables(null, null, sortor, null)
        }
        if (i == 2) {
            val sortor = resources.getDrawable(R.mipmap.ic_up_red)
            sortor.setBounds(0, 0, sortor.intrinsicWidth, sortor.intrinsicHeight)
            findViewById<RadioButton>(R.id.tab_price).setCompoundDrawables(null, null, sortor, null)
        }
        if (i == 3) {
            val sortor = resources.getDrawable(R.mipmap.ic_down_red)
            sortor.setBounds(0, 0, sortor.intrinsicWidth, sortor.intrinsicHeight)
            findViewById<RadioButton>(R.id.tab_price).setCompoundDrawables(null, null, sortor, null)
        }
        sortMode = i
        sortType = sortOrders[sortMode]

        // The list is emptied and page is reset to 1 before loading, so the new order starts from
        // the first page and at the top of the grid.
        items.clear()
        adapter!!.notifyDataSetChanged()
        page = 1
        findViewById<RecyclerView>(R.id.recycleView).scrollToPosition(0)
        showLoading()
        loadData()
    }

    private fun setupRecycler() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Pull-to-refresh reloads from the first page with the current sort; the first
                // answer in loadData turns the spinner off.
                page = 1
                items.clear()
                adapter!!.notifyDataSetChanged()
                loadData()
            }
        })
        val manager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.recycleView).layoutManager = manager
        adapter = ProductSelectAdapter(this, items)
        adapter!!.setEnableLoadMore(true)
        adapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            loadData()
        }, findViewById<RecyclerView>(R.id.recycleView))
        findViewById<RecyclerView>(R.id.recycleView).adapter = adapter
        showLoading()
        loadData()
    }

    fun loadData() {
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(AppSdk.getApp()).create(SortViewModel::class.java)
        val liveData = viewModel!!.loadSortDataList(this, title, sortType, categoryId, page)
        // If a sort change overlaps a pending load-more, only the later request fills items.
        lastLoad?.removeObservers(this)
        lastLoad = liveData
        liveData.observe(this, Observer<SortDataList> {

            if (findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            }

            if (it != null) {
                if (it.code == 1 && it.data != null) {
                    // Same cursor rule as the first page: the next request uses the returned
                    // min_id, not page + 1.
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

            // Any answer, including a null or failed one, shows the empty view when nothing has
            // been loaded yet.
            if (items.size == 0) {
                adapter!!.setEmptyView(createEmptyView())
            }
            dismissLoading()
        })
    }
}
