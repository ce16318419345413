/*
 * Shows each second-level category as a titled section that holds its own three-column grid of
 * SortItemAdapter entries. A tap inside a nested grid is passed up as a pair: the section's
 * adapter position and the tapped entry's position within that section. The pair goes to the
 * optional OnSubItemClickListener.
 */
package com.bellatra.mall.adapter

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bellatra.mall.R
import com.bellatra.mall.model.DataBean

class ClassfiyItemAdapter(mContext: Context, data: List<DataBean>) : BaseQuickAdapter<DataBean, BaseViewHolder>(
    R.layout.item_classfiy_item, data) {


    override fun convert(helper: BaseViewHolder, item: DataBean) {
        convertItem(helper, item)
    }

    protected fun convertItem(helper: BaseViewHolder, item: DataBean) {
          helper.getView<TextView>(R.id.tvTitle).setText(item.next_name)

        // Each bind builds a fresh GridLayoutManager and SortItemAdapter, so a recycled section
        // never shows the previous section's entries.
        val recycleView = helper.getView<RecyclerView>(R.id.recycleView)
        val layoutManager = GridLayoutManager(mContext, 3)
        recycleView.layoutManager = layoutManager

        // item.info must be non-null, because the !! throws a NullPointerException otherwise.
        val adapter = SortItemAdapter(mContext, item.info!!)
        adapter.setOnItemClickListener(object : SortItemAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (getListener() != null) {
                    // helper.adapterPosition is read when the tap happens, not at bind time, so it
                    // reports the section's position at the moment of the tap.
                    getListener()!!.onSubItemClick(helper.adapterPosition, position)
                }

            }
        })
        recycleView.adapter = adapter
    }

    fun getListener(): OnSubItemClickListener? = mListener

    open fun setListener(listener: OnSubItemClickListener) {
        this.mListener = listener
    }

    private var mListener: OnSubItemClickListener? = null

    interface OnSubItemClickListener {
        fun onSubItemClick(position: Int, subPosition: Int)
    }
}
