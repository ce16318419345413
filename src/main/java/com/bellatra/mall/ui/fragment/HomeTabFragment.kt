/*
 * Shows the home tab: a paged product list under a HomeHeaderLayout that holds a banner and a
 * today-buy section. onLazyLoad builds the adapter with that header, wires refresh, load-more and
 * back-to-top, and then calls loadData. loadData requests the today-buy data and the banner data
 * into the header, then calls loadList for category 0. Load-more calls only loadList, so the
 * header data is fetched again only on a refresh. onVisible and onInvisible start and stop the
 * banner auto-play on the header created in onLazyLoad.
 */
package com.bellatra.mall.ui.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.bellatra.mall.R
import com.bellatra.mall.adapter.ProductListAdapter
import com.bellatra.mall.base.AppSdk
import com.bellatra.mall.base.BaseActivity
import com.bellatra.mall.base.LazyFragment
import com.bellatra.mall.model.DbBean
import com.bellatra.mall.viewmodel.HomeViewModel
import com.bellatra.mall.widget.HomeHeaderLayout
import kotlinx.android.synthetic.main.fragment_home_tab.*

class HomeTabFragment:LazyFragment(){

    private var rootView: View?=null

    private var viewModel: HomeViewModel?=null
    private var adapter: ProductListAdapter?=null
    private var headerLayout: HomeHeaderLayout?=null
    private var layoutManager: LinearLayoutManager?=null
    private var dataList:MutableList<DbBean> = ArrayList()
    //最近一次加载的数据位置
    private var page =1




    // Requests the page held in page for category 0. Code 1 with data appends rows and stores
    // min_id as the next page. Code 0 ends load-more. Code 1 with no data, or any other code,
    // reports failure. A null response leaves the adapter unchanged.
    private fun loadList(){

        viewModel= ViewModelProvider.AndroidViewModelFactory.getInstance(AppSdk.getApp()).create(HomeViewModel::class.java)
        viewModel!!.loadHomeTab((activity as BaseActivity),0,page).observe(this, Observer {

            // A pull-to-refresh also calls this method through loadData, so the spinner
            // is cleared on any list response.
            if (swipeRefreshLayout.isRefreshing){
                swipeRefreshLayout.isRefreshing=false
            }

            if (it!=null){
                if (it.code==1){
                    if (it.data!=null){
                        //更新分页地址
                        page=it.min_id
                        // The adapter displays dataList directly, so these appended rows show
                        // after the notify call.
                        dataList.addAll(it.data!!)
                        adapter!!.notifyDataSetChanged()
                        adapter!!.loadMoreComplete()

                    }else adapter!!.loadMoreFail()

                }else if (it.code==0){
                    adapter!!.loadMoreEnd()
                }else adapter!!.loadMoreFail()
            }

        })
    }

    override fun onLazyLoad() {

        swipeRefreshLayout.setOnRefreshListener {
             // Reset before loadData so loadList requests the first page and the old
             // rows are cleared first.
             page=1
            dataList.clear()
            adapter!!.notifyDataSetChanged()
            loadData()
        }
        adapter= ProductListAdapter(context!!,dataList)
        // The header takes adapter position 0, so product rows start at position 1.
        headerLayout= HomeHeaderLayout(context)
        adapter!!.addHeaderView(headerLayout)
        adapter!!.setEnableLoadMore(true)
        // Paging calls only loadList, so the banner and today-buy data are not requested again
        // while scrolling.
        adapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            loadList()
        },recycleView)
        layoutManager= LinearLayoutManager(context)
        recycleView.layoutManager=layoutManager
        recycleView.adapter=adapter

        recycleView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Position 5 counts the header as 0, so the button appears when the fifth product
                // is the top row.
                if (layoutManager!!.findFirstVisibleItemPosition()>=5){
                    if (ivProductTop.visibility== View.GONE){
                        ivProductTop.visibility= View.VISIBLE
                    }
                }else{
                    ivProductTop.visibility= View.GONE
                }

            }
        })
        ivProductTop.setOnClickListener {
            recycleView.scrollToPosition(0)
        }

        loadData()
    }

    override fun onVisible() {
        // Banner auto-play follows tab visibility, using the header built in onLazyLoad.
        headerLayout!!.startBannerAutoPlay()
    }

    override fun onInvisible() {
        headerLayout!!.stopBannerAutoPlay()
    }



    // Runs on the first load and on every refresh. The three requests are started one after
    // another, and none waits for another's result.
    fun loadData(){

        viewModel= ViewModelProvider.AndroidViewModelFactory.getInstance(AppSdk.getApp()).create(HomeViewModel::class.java)
        // Inside apply, this is the LiveData, so this@HomeTabFragment is needed to pass the
        // fragment as the lifecycle owner.
        viewModel!!.loadTodayBuy((activity as BaseActivity)).apply {
            this.observe(this@HomeTabFragment, Observer {
                //加载热门榜
                headerLayout!!.setRecycleTodayData(it!!.data!!)

            })
        }

        viewModel!!.loadSubject(activity as BaseActivity).observe(this, Observer {
            // 加载轮播图
            headerLayout!!.setBannerData(it!!.data!!)

        })

        // After a refresh, page has already been reset to 1, so this requests the first page
        // again.
        loadList()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with a null parent, and the view is returned for the fragment to attach.
        rootView=inflater.inflate(R.layout.fragment_home_tab,null)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
