/*
 * Shows stored collection records from RecordStore in a paged list and lets the user delete the
 * ones they tick. Each load reads one page on the IO scheduler. On the main thread it appends the
 * raw records to collections, and wraps each record's Gson-parsed DbBean in a CollectionBean and
 * adds it to beans, so the two lists stay index-aligned with the adapter rows. Becoming visible,
 * pull-to-refresh and a finished delete all restart from page 0. Every Rx subscription goes into
 * requests so that onDestroyView can drop pending answers.
 */
package com.bellatra.mall.ui.fragment

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bellatra.mall.R
import com.bellatra.mall.adapter.CollectionListAdapter
import com.bellatra.mall.base.AppSdk
import com.bellatra.mall.base.LazyFragment
import com.bellatra.mall.db.DbRecord
import com.bellatra.mall.db.RecordStore
import com.bellatra.mall.model.CollectionBean
import com.bellatra.mall.model.DbBean
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Paged list of stored collection records. In edit mode the user ticks rows, and the delete button
 * deletes the ticked records through deleteCollection.
 */
class CollectFragment : LazyFragment() {
    /**
     * The inflated layout, kept so that onLazyLoad can pad it below the status bar.
     */
    private var rootView: View? = null
    private val db: RecordStore
    private lateinit var adapter: CollectionListAdapter
    /**
     * Rows handed to the adapter; beans[i] is parsed from collections[i], so the two lists must be
     * cleared and filled together.
     */
    private val beans: MutableList<CollectionBean> = mutableListOf()
    /**
     * Index of the next page to load; it is raised only after a full page, so load-more asks for
     * the following one.
     */
    private var page = 0

    private var editMode = false
    /**
     * Records ticked in edit mode; removal relies on DbRecord equality, and the list is emptied
     * whenever edit mode ends.
     */
    private val selected = ArrayList<DbRecord>()
    /**
     * Raw records in row order, looked up by adapter position when a row is ticked.
     */
    private val collections = ArrayList<DbRecord>()
    /**
     * Set by showBackButton and read only in onLazyLoad, so it takes effect only if set before
     * that runs.
     */
    private var showBack = false
    /** The loads and deletes under way, dropped with the view their answers would touch. */
    private val requests = CompositeDisposable()

    /**
     * The store is taken from the application context at construction, so it does not wait for the
     * fragment to attach.
     */
    init {
        db = RecordStore.getInstance(AppSdk.getApp())
    }

    /**
     * Leaves edit mode and restores the manage and delete buttons; it does nothing when not
     * editing, so callers such as onInvisible can call it at any time. Clearing selected stops
     * stale ticks from being deleted later.
     */
    private fun exitEditModeUi() {
        if (editMode) {
            editMode = false
            val tvManage = view!!.findViewById<TextView>(R.id.tvManage)
            tvManage.text = "管理"
            val tvDelete = view!!.findViewById<TextView>(R.id.tvDelete)
            tvDelete.visibility = View.GONE
            selected.clear()
            adapter.setSelectMode(editMode)
        }
    }

    /**
     * Restarts from page 0; both lists are cleared together so row positions keep matching
     * collections.
     */
    private fun resetAndLoad() {
        page = 0
        beans.clear()
        collections.clear()
        loadData()
    }

    /**
     * Fetches the current page and appends it. For 23 stored records: page 0 returns 10 and page
     * becomes 1, page 1 returns 10 and page becomes 2, and page 2 returns 3, so load-more ends.
     */
    private fun loadData() {
        requests.add(db.loadCollections(page).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<List<DbRecord>> {
                override fun accept(dbRecords: List<DbRecord>) {
                    // Every result stops the pull-to-refresh spinner, since a refresh also arrives
                    // here through resetAndLoad.
                    val swipeRefreshLayout = view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                    if (swipeRefreshLayout.isRefreshing) {
                        swipeRefreshLayout.isRefreshing = false
                    }
                    collections.addAll(dbRecords)
                    for (record in dbRecords) {
                        val bean = Gson().fromJson(record.json, DbBean::class.java)
                        val item = CollectionBean()
                        item.bean = bean
                        beans.add(item)
                    }
                    adapter.notifyDataSetChanged()
                    // A full page of 10 means more records may follow
                    if (dbRecords.size == 10) {
                        page++
                        adapter.loadMoreComplete()
                    } else {
                        adapter.loadMoreEnd()
                    }
                    // Checked after appending, so the empty view appears only when no page has
                    // returned any records.
                    if (collections.size == 0) {
                        adapter.setEmptyView(createEmptyView())
                    }
                }
            }))
    }

    override fun onLazyLoad() {
        // Without a back button the layout sits under the status bar from Lollipop on, so it is
        // pushed down by the bar's height.
        if (!showBack && AppSdk.isLollipop() && rootView != null) {
            rootView!!.setPadding(0, AppSdk.getStatusBarHeight(), 0, 0)
        }
        // Wires the list, buttons and listeners; nothing is loaded here, since loading starts from
        // onVisible, refresh and load-more.
        adapter = CollectionListAdapter(context!!, beans)
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener({ loadData() }, view!!.findViewById(R.id.recycleView))
        val layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.recycleView).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(R.id.recycleView).adapter = adapter
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { exitEditModeUi(); resetAndLoad() })
        view!!.findViewById<TextView>(R.id.tvManage).setOnClickListener {
            if (!editMode) {
                editMode = true
                val tvManage = view!!.findViewById<TextView>(R.id.tvManage)
                tvManage.text = "取消"
                val tvDelete = view!!.findViewById<TextView>(R.id.tvDelete)
                tvDelete.visibility = View.VISIBLE
            } else {
                editMode = false
                val tvManage = view!!.findViewById<TextView>(R.id.tvManage)
                tvManage.text = "管理"
                val tvDelete = view!!.findViewById<TextView>(R.id.tvDelete)
                tvDelete.visibility = View.GONE
                selected.clear()
            }
            adapter.setSelectMode(editMode)
        }
        view!!.findViewById<TextView>(R.id.tvDelete).setOnClickListener {
            // A copy, since ticks on the main thread go on changing selected meanwhile.
            val ticked = ArrayList(selected)
            requests.add(Observable.create(object : ObservableOnSubscribe<Any> {
                override fun subscribe(emitter: ObservableEmitter<Any>) {
                    // Runs on the IO scheduler with one deleteCollection call per ticked record;
                    // with nothing ticked it still emits, so the list is simply reloaded.
                    ticked.forEach { db.deleteCollection(it) }
                    // The value is ignored; emitting anything triggers the main-thread reload.
                    emitter.onNext("")
                    emitter.onComplete()
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Any> {
                    override fun accept(o: Any) {
                        exitEditModeUi()
                        // Reloading from page 0 rebuilds both lists without the deleted records.
                        resetAndLoad()
                    }
                }))
        }
        adapter.setListener(object : CollectionListAdapter.OnCheckChangeListener {
            override  fun onCheckChanged(position: Int, isChecked: Boolean) {
                // The position indexes collections, which matches the adapter's rows because both
                // lists are filled in the same order.
                val record: DbRecord = collections[position]
                if (isChecked) {
                    selected.add(record)
                } else {
                    selected.remove(record)
                }
            }
        })
        if (showBack) {
            view!!.findViewById<ImageView>(R.id.img_back).visibility = View.VISIBLE
            view!!.findViewById<ImageView>(R.id.img_back).setOnClickListener { activity!!.finish() }
        }
    }

    override fun onVisible() {
        // Each time the fragment becomes visible, the list is rebuilt from page 0.
        resetAndLoad()
    }

    override fun onInvisible() {
        // Hiding the fragment discards any ticks.
        exitEditModeUi()
    }

    /**
     * Shows the back button, which finishes the activity, and skips the status-bar padding; it
     * must be called before onLazyLoad.
     */
    fun showBackButton() {
        showBack = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with no parent, so the container's layout parameters are not applied to the
        // root view.
        rootView = inflater.inflate(R.layout.fragment_collect, null)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // CompositeDisposable.clear disposes pending loads and deletes, so their callbacks never
        // touch a destroyed view, and it leaves requests usable if the view is created again.
        requests.clear()
    }
}
