/*
 * Shows a two-column grid of products for the type id passed in the intent, loaded page by page
 * through SortViewModel. The tabs and the price button choose a sort index, and applySortType
 * turns that index into the request's sort parameter before it clears the list and loads again.
 * Pull-to-refresh and load-more both end in loadData, which keeps only the newest request observed
 * and takes the next page value from each answer. The fields page, items, sortParam and lastLoad
 * are shared by every path, so each reset sets page back to 1 and empties items before it starts a
 * load.
 */
package com.bellatra.mall.ui.activity

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.RadioButton
import android.widget.RadioGroup
import com.bellatra.mall.R
import com.bellatra.mall.adapter.ProductSelectAdapter
import com.bellatra.mall.base.AppSdk
import com.bellatra.mall.base.BaseActivity
import com.bellatra.mall.model.DbBean
import com.bellatra.mall.model.TypeList
import com.bellatra.mall.viewmodel.SortViewModel

class TypeListActivity : BaseActivity() {
    private var title: String = ""
    private var page: Int = 1
    private var typeId: Int = 0
    private var items = mutableListOf<DbBean>()
    private lateinit var viewModel: SortViewModel
    /** The newest request's answer; a late answer to an earlier one is no longer observed. */
    private var lastLoad: LiveData<TypeList>? = null
    private var sortType = 0
    private var sortParam = 0
    /**
     * Indexed by sortType to give the value sent as sortParam; for example sortType 3 sends 2 and
     * sortType 1 sends 4.
     */
    private val sortValues = arrayOf(0, 4, 1, 2)
    private lateinit var adapter: ProductSelectAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sort_list)

        title = intent.getStringExtra("title")
        typeId = intent.getIntExtra("type", 0)

        setupTitleBar(title)
        setupRecyclerView()
        setupTabs()
    }


    private fun setupRecyclerView() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            // Refresh does not call showLoading because the swipe spinner is already showing, and
            // loadData stops that spinner when the answer arrives.
            page = 1
            items.clear()
            adapter.notifyDataSetChanged()
            loadData()
        }

        val manager = GridLayoutManager(this, 2)
        val recyclerView = findViewById<RecyclerView>(R.id.recycleView)
        recyclerView.layoutManager = manager
        adapter = ProductSelectAdapter(this, items)
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener({
            loadData()
        }, findViewById<RecyclerView>(R.id.recycleView))
        findViewById<RecyclerView>(R.id.recycleView).adapter = adapter

        showLoading()
        loadData()
    }

    private fun setupTabs() {
        val rg = findViewById<RadioGroup>(R.id.rg)
        rg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.tab_normal -> applySortType(0)
                R.id.tab_sales -> applySortType(1)
                else -> {
                }
            }
        }

        val tabPrice = findViewById<RadioButton>(R.id.tab_price)

        tabPrice.setOnClickListener {
            when {
                // Price toggles between 2 and 3: the first tap from another tab, or a tap while on
                // 3, gives 2, and a tap while on 2 gives 3.
                sortType < 2 || sortType == 3 -> applySortType(2)
                sortType == 2 -> applySortType(3)
            }
        }
    }

    private fun applySortType(type: Int) {
        // Choosing the current sort again neither reloads nor clears the list.
        if (sortType == type)
            return

        when (true) {
            (type < 2 && sortType >= 2) -> {
                val drawable = resources.getDrawable(R.mipmap.ic_down)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                findViewById<RadioButton>(R.id.tab_price).setCompoundDrawables(null, null, drawable, null)
            }
            (type == 2) -> {
                val drawable = resources.getDrawable(R.mipmap.ic_up_red)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                findViewById<RadioButton>(R.id.tab_price).setCompoundDrawables(null, null, drawable, null)
            }
            (type == 3) -> {
                val drawable = resources.getDrawable(R.mipmap.ic_down_red)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                findViewById<RadioButton>(R.id.tab_price).setCompoundDrawables(null, null, drawable, null)
            }
            else -> {
            }
        }

        sortType = type
        sortParam = sortValues[sortType]
        // Items are cleared and the grid is scrolled to the top before loading, so answers for the
        // new sort are not appended under the old ones.
        items.clear()
        adapter.notifyDataSetChanged()
        page = 1
        findViewById<RecyclerView>(R.id.recycleView).scrollToPosition(0)
        showLoading()
        loadData()
    }

    fun loadData() {
        // A new SortViewModel is created through the application factory on every call.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(AppSdk.getApp()).create(SortViewModel::class.java)
        lastLoad?.removeObservers(this)
        lastLoad = viewModel.loadTypeList(this, typeId, sortParam, page)
        lastLoad!!.observe(this, Observer { list ->
            if (findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            }

            // A null answer leaves the list and the load-more state unchanged; the spinner and the
            // loading dialog are still dismissed below.
            list?.let {
                when {
                    it.code == 1 && it.data != null -> {
                        // The next page value is min_id from the answer rather than page plus one,
                        // so the server decides what the following request asks for.
                        page = it.min_id

                        items.addAll(it.data!!)
                        adapter.notifyDataSetChanged()
                        adapter.loadMoreComplete()
                    }
                    // Code 0 ends load-more. Any other answer fails the load, so the page is asked
                    // for again.
                    it.code == 0 -> {
                        adapter.loadMoreEnd()
                    }
                    else -> adapter.loadMoreFail()
                }
            }

            // The empty view is set only when nothing has been loaded, whatever the answer's code.
            if (items.isEmpty()) {
                adapter.emptyView = createEmptyView()
            }
            dismissLoading()
        })
    }
}
