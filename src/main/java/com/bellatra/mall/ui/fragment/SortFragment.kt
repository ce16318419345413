/*
 * Shows a two-level category browser. The first lazy load pads the view for the status bar, wires
 * the search box and asks SortViewModel for a SortBean, which it observes as LiveData. When the
 * data arrives, the left list shows the general_classify entries and the right list shows the
 * sub-groups of the entry at selectedIndex. Picking a left entry updates selectedIndex and
 * rebuilds the right list. Tapping a sub-item starts SortListActivity with that sub-item's name as
 * the title and its parent's cid. hideNetError triggers a fresh load.
 */
package com.bellatra.mall.ui.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bellatra.mall.R
import com.bellatra.mall.adapter.ClassfiyAdapter
import com.bellatra.mall.adapter.ClassfiyItemAdapter
import com.bellatra.mall.base.AppSdk
import com.bellatra.mall.base.BaseActivity
import com.bellatra.mall.base.LazyFragment
import com.bellatra.mall.model.SortBean
import com.bellatra.mall.ui.activity.SearchActivity
import com.bellatra.mall.ui.activity.SortListActivity
import com.bellatra.mall.viewmodel.SortViewModel
import kotlinx.android.synthetic.main.fragment_sort.*

class SortFragment : LazyFragment(), View.OnClickListener {

    private var rootView: View? = null
    private var viewModel: SortViewModel? = null
    private var sortBean: SortBean? = null
    // Index into general_classify of the parent whose children are shown. It starts at 0, so the
    // first category is selected after loading, and it is kept across reloads.
    private var selectedIndex = 0

    // Replaces the right list with a new layout manager and adapter on every call. It assumes
    // sortBean is loaded and that the entry at index has non-null data, otherwise it throws.
    fun showSubClassify(index: Int) {
        val layoutManager = LinearLayoutManager(context)
        recycleViewItem.layoutManager = layoutManager
        val data = sortBean!!.general_classify!![index].data
        val itemAdapter = ClassfiyItemAdapter(activity!!, data!!)
        recycleViewItem.adapter = itemAdapter

        itemAdapter.setListener(object : ClassfiyItemAdapter.OnSubItemClickListener {
            override fun onSubItemClick(position: Int, subPosition: Int) {
                // Reads through selectedIndex, which matches the index this list was built for.
                // For example, selectedIndex 2, position 1 and subPosition 3 read
                // general_classify[2].data[1].info[3].son_name, with general_classify[2].cid as
                // the parent id.
                val parentId = sortBean?.general_classify!!
                        .get(selectedIndex)
                        .cid
                val subClassify = sortBean?.general_classify!!
                        .get(selectedIndex)
                        .data!!
                        .get(position)
                        .info!!
                        .get(subPosition)
                        .son_name
                val intent = Intent(activity, SortListActivity::class.java)
                intent.putExtra("title", subClassify)
                intent.putExtra("cid", parentId)
                // The activity is started from the application context rather than an Activity,
                // and Android requires FLAG_ACTIVITY_NEW_TASK in that case.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AppSdk.getApp().startActivity(intent)
            }
        })
    }

    // Once the base class has hidden the error view, the data is requested again.
    override fun hideNetError() {
        super.hideNetError()
        loadData()
    }

    override fun onLazyLoad() {
        if (AppSdk.isLollipop() && rootView != null) {
            rootView!!.setPadding(0, AppSdk.getStatusBarHeight(), 0, 0)
        }
        tvSearch.setOnClickListener(this)
        loadData()
    }

    override fun onVisible() {

    }

    override fun onInvisible() {

    }

    fun loadData() {
        showLoading()
        // The factory's create() builds a new SortViewModel on every call, so each load uses a
        // fresh instance instead of a retained one.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(AppSdk.getApp()).create(SortViewModel::class.java)
        // The fragment is the lifecycle owner, so results arrive only while it is started. The
        // host activity must be a BaseActivity, or the cast throws.
        viewModel!!.loadSortBean(activity as BaseActivity).observe(this, object : Observer<SortBean> {
            override fun onChanged(t: SortBean?) {
                if (t != null) {
                    sortBean = t
                    showClassify()
                } else {
                    setContentView(rootView!!)
                }
                // Runs on both branches, so the loading indicator closes whether or not data
                // arrived.
                dismissLoading()
            }
        })
    }

    fun showClassify() {
        // With a null or empty category list, neither list is touched.
        if (sortBean!!.general_classify != null && !sortBean!!.general_classify!!.isEmpty()) {
            val layoutManager = LinearLayoutManager(context)
            recycleViewClassify.layoutManager = layoutManager
            val adapter = ClassfiyAdapter(activity!!, sortBean!!.general_classify)
            recycleViewClassify.adapter = adapter
            adapter.setListener(object : ClassfiyAdapter.OnItemSelectedListener {
                override fun onItemSelected(position: Int) {
                    selectedIndex = position
                    showSubClassify(selectedIndex)
                }
            })
            // Fills the right list for the current selection right away, without waiting for a
            // tap.
            showSubClassify(selectedIndex)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            tvSearch -> {
                navigateTo(SearchActivity::class.java)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        rootView = inflater.inflate(R.layout.fragment_sort, null)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
