/*
 * Binds category names into a single-selection list. The row at selectedPosition gets the
 * highlight color, bold text and tinted background, and every other row gets the plain style. A
 * tap stores that row's position, rebinds all rows through notifyDataSetChanged, and then tells
 * the optional OnItemSelectedListener. Callers can also move the highlight without a tap by
 * calling setSelectedPosition.
 */
package com.bellatra.mall.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bellatra.mall.R
import com.bellatra.mall.model.GeneralClassifyBean

class ClassfiyAdapter(mContext: Context, list: List<GeneralClassifyBean>?) : BaseQuickAdapter<GeneralClassifyBean, BaseViewHolder>(
    R.layout.item_classfiy, list) {


    override fun convert(helper: BaseViewHolder, item: GeneralClassifyBean) {
        convertItem(helper, item)
    }


    /**
     * Starts at 0, so the first row is highlighted before any tap. A value outside the list
     * highlights no row.
     */
    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    protected fun convertItem(helper: BaseViewHolder, item: GeneralClassifyBean) {
        // Captured once per bind and reported by the click handler below. Each bind replaces the
        // row's previous click listener.
        val position = helper.adapterPosition
        val textView = helper.getView<TextView>(R.id.text)
        textView.text = item.main_name
        val paint = textView.paint
        if (position == selectedPosition) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_FF5541))
            // isFakeBoldText is set in both branches because a recycled view keeps the paint state
            // of the row it showed before.
            paint.isFakeBoldText = true
            helper.itemView.setBackgroundResource(R.color.bg_f9f9f9)
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_92969C))
            paint.isFakeBoldText = false
            helper.itemView.setBackgroundResource(R.color.bg_ffffff)
        }
        helper.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setSelectedPosition(position)
                // The listener is optional. With none set, a tap still moves the highlight.
                if (getListener() != null) {
                    getListener()!!.onItemSelected(position)
                }
            }
        })

    }

    private var mListener: OnItemSelectedListener? = null

    fun getListener(): OnItemSelectedListener? = mListener

    fun setListener(listener: OnItemSelectedListener) {
        mListener = listener
    }

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }
}
