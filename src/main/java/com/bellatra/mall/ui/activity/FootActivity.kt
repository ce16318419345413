/*
 * Lists stored HistoryEntity records page by page, with pull-to-refresh, load-more and a manage
 * mode for deleting ticked records. Pages load on an IO thread and are handled on the main thread,
 * where each record's JSON becomes a DbBean wrapped for the adapter. records and collectionItems
 * grow in step, so an adapter position indexes the matching HistoryEntity. Refresh and deletion
 * both leave manage mode and reload from page 0.
 */
package com.bellatra.mall.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bellatra.mall.R
import com.bellatra.mall.adapter.CollectionListAdapter
import com.bellatra.mall.base.AppSdk
import com.bellatra.mall.base.BaseActivity
import com.bellatra.mall.db.HistoryEntity
import com.bellatra.mall.db.RecordStore
import com.bellatra.mall.model.CollectionBean
import com.bellatra.mall.model.DbBean
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_foot.*

class FootActivity : BaseActivity() {
    // Next page to request; it advances only after a full page arrives.
    private var pageIndex: Int = 0
    private var manageMode: Boolean = false
    private val historyDao: RecordStore = RecordStore.getInstance(AppSdk.getApp())
    private var collectionItems: MutableList<CollectionBean> = mutableListOf()
    private lateinit var adapter: CollectionListAdapter
    // Records ticked in manage mode; removal matches by equality.
    private var selectedRecords: ArrayList<HistoryEntity> = ArrayList()
    // Loaded records in adapter order, kept parallel to collectionItems.
    private var records: ArrayList<HistoryEntity> = ArrayList()

    // Does nothing unless manage mode is on; otherwise restores the label, hides delete, clears
    // the ticks and tells the adapter.
    private fun exitManageMode() {
        if (manageMode) {
            manageMode = false
            tvManage.text = "管理"
            tvDelete.visibility = View.GONE
            selectedRecords.clear()
            adapter.setSelectMode(manageMode)
        }
    }

    // Both lists are cleared before page 0 is requested, so the new pages never stack onto old
    // items.
    private fun resetAndReload() {
        pageIndex = 0
        collectionItems.clear()
        records.clear()
        loadRecords()
    }

    // Requests the page at the current pageIndex; the emitted value is cast to a list of
    // HistoryEntity.
    private fun loadRecords() {
        historyDao.loadRecords(pageIndex)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Any> {
                @Throws(Exception::class)
                override fun accept(o: Any) {
                    onRecordsLoaded(o as List<HistoryEntity>)
                }
            })
    }

    @SuppressLint("CheckResult")
    private fun onRecordsLoaded(list: List<HistoryEntity>) {
        // Stops the pull-to-refresh spinner once any page has arrived.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false)
        }
        records.addAll(list)
        for (record in list) {
            // Each record's json field is parsed with Gson into a DbBean.
            val bean = Gson().fromJson(record.json, DbBean::class.java)
            val collectionBean = CollectionBean()
            collectionBean.bean = bean
            collectionItems.add(collectionBean)
        }
        adapter.notifyDataSetChanged()
        val size = list.size
        // A full page of 10 means more records may follow
        if (size == 10) {
            // Example: a first page of 10 moves pageIndex to 1 and allows more loading; a
            // following page of 4 ends loading and leaves pageIndex at 1.
            pageIndex++
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_foot)
        initViews()
    }

    fun initViews() {
        adapter = CollectionListAdapter(this, collectionItems)
        // Load-more reuses loadRecords, which reads the pageIndex left by the last page.
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadRecords()
            }
        }, recycleView)
        val linearLayoutManager = LinearLayoutManager(this)
        recycleView.layoutManager = linearLayoutManager
        recycleView.adapter = adapter
        adapter.setEmptyView(createEmptyView())
        // Refresh leaves manage mode first, so no ticks survive into the reloaded list.
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                exitManageMode()
                resetAndReload()
            }
        })
        tvManage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Toggles manage mode; leaving it clears the ticks, and the adapter is told the
                // new mode either way.
                if (!manageMode) {
                    manageMode = true
                    tvManage.text = "取消"
                    tvDelete.visibility = View.VISIBLE
                } else {
                    manageMode = false
                    tvManage.text = "管理"
                    tvDelete.visibility = View.GONE
                    selectedRecords.clear()
                }
                adapter.setSelectMode(manageMode)
            }
        })
        tvDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // A copy, since ticks on the main thread go on changing selectedRecords meanwhile.
                val ticked = ArrayList(selectedRecords)
                Observable.create(object : ObservableOnSubscribe<Any> {
                    @Throws(Exception::class)
                    override fun subscribe(emitter: ObservableEmitter<Any>) {
                        // Runs on a new thread. Each ticked record is deleted before
                        // anything is emitted.
                        ticked.forEach { historyDao.deleteRecord(it) }
                        emitter.onNext("")
                        emitter.onComplete()
                    }
                }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<Any> {
                        @SuppressLint("CheckResult")
                        @Throws(Exception::class)
                        override fun accept(o: Any) {
                            // Runs only after the deletes have returned. exitManageMode then clears
                            // the selection and the list reloads from page 0.
                            exitManageMode()
                            resetAndReload()
                        }
                    })
            }
        })
        img_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        adapter.setListener(object : CollectionListAdapter.OnCheckChangeListener {
            override fun onCheckChanged(position: Int, isCheck: Boolean) {
                // position indexes records, which lines up with the adapter items because both
                // lists are filled in the same order.
                val record = records[position]
                if (isCheck) {
                    selectedRecords.add(record)
                } else {
                    selectedRecords.remove(record)
                }
            }
        })
        // First load, run once every listener is in place.
        resetAndReload()
    }
}
