/*
 * Renders channel labels with single selection. The label at selectedPosition gets the selected
 * color and background, and all others get the plain ones. A tap records the position, rebinds
 * every label, and then calls the optional OnChannelSelectedListener with that position.
 * setSelectedPosition lets callers move the highlight without a tap.
 */
package com.bellatra.mall.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bellatra.mall.R

class HomeChannelAdapter(mContext: Context, data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_channel, data) {


    override fun convert(helper: BaseViewHolder, item: String) {
        convertItem(helper, item)
    }


    /**
     * Defaults to 0, so the first channel starts selected.
     */
    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    protected fun convertItem(helper: BaseViewHolder, item: String) {
        val position = helper.adapterPosition
        val textView = helper.getView<TextView>(R.id.text)
        textView.text = data[position]

        // Color and background are set in both branches so that a recycled view drops the previous
        // row's selected look.
        if (position == selectedPosition) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_FF5541))
            textView.setBackgroundResource(R.drawable.bg_channel_select)
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_92969C))
            textView.setBackgroundResource(R.drawable.bg_channel)
        }

        helper.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The highlight is moved before the listener runs, so the listener sees the
                // adapter already updated.
                setSelectedPosition(position)
                if (getListener() != null) {
                    getListener()!!.onChannelSelected(position)
                }
            }
        })
    }

    private var mListener: OnChannelSelectedListener? = null

    fun getListener(): OnChannelSelectedListener? = mListener

    fun setListener(listener: OnChannelSelectedListener) {
        mListener = listener
    }

    interface OnChannelSelectedListener {
        fun onChannelSelected(position: Int)
    }
}
