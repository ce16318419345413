/*
 * A lazily loaded tab that shows a paged product list for one category id. newInstance puts the id
 * into the arguments, onCreate reads it back, and onCreateView inflates the layout. onLazyLoad
 * wires pull-to-refresh, load-more paging and a back-to-top button, then calls loadData for the
 * first page. loadData asks HomeViewModel for the page held in page, appends the rows to dataList,
 * which the adapter displays, and takes the response's min_id as the next page value.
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
import kotlinx.android.synthetic.main.fragment_home_list.*

class HomeListTabFragment:LazyFragment(){
    companion object {
        /**
         * The id is stored under "cid", and onCreate reads the same key, so both places must use
         * that key.
         */
        fun newInstance(categoryId:Int): HomeListTabFragment {
            val homeListTabFragment=HomeListTabFragment()

            val bundle = Bundle()
            bundle.putInt("cid",categoryId)
            homeListTabFragment.arguments=bundle

            return homeListTabFragment
        }
    }

    private var rootView:View?=null
    private var viewModel:HomeViewModel?=null
    private var adapter:ProductListAdapter?=null

    private var categoryId=0

    private var layoutManager:LinearLayoutManager?=null

    //最近一次加载的数据位置
    private var page =1

    private var dataList:MutableList<DbBean> = ArrayList()

    override fun onLazyLoad() {

        showLoading()
        // Refresh restarts paging: page goes back to 1 and the rows are removed before the
        // request, so the first page is not appended after old rows.
        swipeRefreshLayout.setOnRefreshListener {
            page=1
            dataList.clear()
            adapter!!.notifyDataSetChanged()
            loadData()
        }
        // The adapter shows dataList itself, so the addAll and clear calls on that list appear on
        // screen once notifyDataSetChanged runs.
        adapter= ProductListAdapter(context!!,dataList)
        adapter!!.setEnableLoadMore(true)
        // When the list reaches its end, the adapter calls loadData again with the current page,
        // which holds the last response's min_id.
        adapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            loadData()
        },recycleView)
        layoutManager= LinearLayoutManager(context)
        recycleView.layoutManager=layoutManager
        recycleView.adapter=adapter

        recycleView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The button shows once the first visible row index is 5 or more, for example when
                // the sixth row is at the top, and hides below that.
                if (layoutManager!!.findFirstVisibleItemPosition()>=5){
                    if (ivProductTop.visibility== View.GONE){
                        ivProductTop.visibility=View.VISIBLE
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

    }

    override fun onInvisible() {

    }



    fun loadData(){
        viewModel= ViewModelProvider.AndroidViewModelFactory.getInstance(AppSdk.getApp()).create(HomeViewModel::class.java)
        // Code 1 with data appends rows and completes load-more. Code 0 ends paging. Code 1 with
        // no data, or any other code, reports failure. A null response leaves the adapter
        // unchanged, but loading is still dismissed.
        viewModel!!.loadHomeTab((activity as BaseActivity),categoryId,page).observe(this, Observer {

            if (swipeRefreshLayout.isRefreshing){
                swipeRefreshLayout.isRefreshing=false
            }

            if (it!=null){
                if (it.code==1){
                    if (it.data!=null){
                        //更新分页地址
                        page=it.min_id
                        // page is set from the server's min_id, not incremented, so the next
                        // request continues from the value the server returned.
                        dataList.addAll(it.data!!)
                        adapter!!.notifyDataSetChanged()
                        adapter!!.loadMoreComplete()

                    }else adapter!!.loadMoreFail()

                }else if (it.code==0){
                    adapter!!.loadMoreEnd()
                }else adapter!!.loadMoreFail()

                // The empty view is set only when no rows exist after a response, for example when
                // the first page returns code 0.
                if (dataList.isEmpty()){
                    adapter!!.setEmptyView(createEmptyView())
                }
            }

            dismissLoading()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing, the id falls back to 0.
        categoryId=arguments!!.getInt("cid",0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        rootView=inflater.inflate(R.layout.fragment_home_list,null)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
