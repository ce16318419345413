/*
 * Shows the products for one hour type in a two-column grid, paged by a minId cursor. The hour
 * type arrives through the arguments bundle that newInstance fills and onCreate reads. onLazyLoad
 * builds the grid and starts the first load, and every later page comes from the adapter's
 * load-more, which calls loadData again. Each answer either appends products and advances minId,
 * ends paging, or fails the load.
 */
package com.bellatra.mall.ui.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bellatra.mall.R
import com.bellatra.mall.adapter.ProductSelectAdapter
import com.bellatra.mall.base.AppSdk
import com.bellatra.mall.base.BaseActivity
import com.bellatra.mall.base.LazyFragment
import com.bellatra.mall.model.DbBean
import com.bellatra.mall.model.FastBuy
import com.bellatra.mall.viewmodel.HomeViewModel

class FastBuyFragment: LazyFragment() {

    private var rootView: View? = null
    private lateinit var viewModel: HomeViewModel
    private lateinit var adapter: ProductSelectAdapter
    /**
     * Set in onCreate from the "hour_type" argument, defaulting to 0.
     */
    private var hourType = 0

    private val products = mutableListOf<DbBean>()
    /**
     * Cursor sent with each request; it starts at 1 and is replaced by the min_id of each
     * successful answer.
     */
    private var minId = 1

    private fun initRecyclerView() {
        val layoutManager = GridLayoutManager(activity, 2)
        view!!.findViewById<RecyclerView>(R.id.recycleView).layoutManager = layoutManager
        adapter = ProductSelectAdapter(activity!!, products)
        adapter.setEnableLoadMore(true)
        // Load-more reuses loadData, which fetches with the current minId.
        adapter.setOnLoadMoreListener({ loadData() }, view!!.findViewById(R.id.recycleView))
        view!!.findViewById<RecyclerView>(R.id.recycleView).adapter = adapter
        // Paired with dismissLoading, which runs after every answer, null answers included.
        showLoading()
        loadData()
    }

    override fun onLazyLoad() {
        initRecyclerView()
    }

    /**
     * Nothing happens on visibility changes: products load once in onLazyLoad and afterwards only
     * through load-more.
     */
    override fun onVisible() {

    }

    override fun onInvisible() {

    }

    fun loadData() {
        // A new HomeViewModel is created on every call, and the LiveData it returns is observed
        // with this fragment as the lifecycle owner.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(AppSdk.getApp()).create(HomeViewModel::class.java)
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        viewModel.loadFastBuy(activity as BaseActivity, hourType, minId).observe(this,
            Observer<FastBuy?> { buy ->
                if (buy != null) {
                    // Only code 1 with data appends and advances the cursor. Code 0 ends paging,
                    // and any other result leaves the list unchanged and fails the load.
                    if (buy.code == 1 && buy.data != null) {
                        minId = buy.min_id
                        products.addAll(buy.data!!)
                        adapter.notifyDataSetChanged()
                        adapter.loadMoreComplete()
                    } else if (buy.code == 0) {
                        adapter.loadMoreEnd()
                    } else {
                        adapter.loadMoreFail()
                    }
                }
                // Also reached after a null answer or a failed first load, so the empty view
                // covers those cases too.
                if (products.isEmpty()) {
                    adapter.setEmptyView(createEmptyView())
                }
                dismissLoading()
            }

            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! throws if the fragment was created without arguments rather than through
        // newInstance.
        hourType = arguments!!.getInt("hour_type", 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        rootView = inflater.inflate(R.layout.fragment_fastbuy, null)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the hour type under the key that onCreate reads.
         */
        fun newInstance(hourType: Int): FastBuyFragment {
            val fragment = FastBuyFragment()
            val args = Bundle()
            args.putInt("hour_type", hourType)
            fragment.arguments = args
            return fragment
        }
    }
}
