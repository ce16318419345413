/*
 * Shows a fixed set of sort entries. Each row's text is paired with an icon and a type code taken
 * from two parallel arrays by adapter position. A tap starts TypeListActivity with that type code
 * and the row's text as extras.
 */
package com.bellatra.mall.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bellatra.mall.R
import com.bellatra.mall.base.AppSdk
import com.bellatra.mall.ui.activity.TypeListActivity

class SortAdapter(mContext: Context, data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_sort, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        convertItem(helper, item)
    }



    /**
     * icons and types are indexed by the same position, so the list can hold at most eight
     * entries. A ninth row would throw ArrayIndexOutOfBoundsException.
     */
    private val icons = intArrayOf(
        R.mipmap.ic_01,
        R.mipmap.ic_02,
        R.mipmap.ic_03,
        R.mipmap.ic_04,
        R.mipmap.ic_05,
        R.mipmap.ic_06,
        R.mipmap.ic_07,
        R.mipmap.ic_08
    )

    /**
     * The type codes are not in row order. For example, index 5 sends 8, and the last row, index
     * 7, sends 7.
     */
    private val types = intArrayOf(1, 2, 3, 4, 5, 8, 9, 7)

    protected fun convertItem(helper: BaseViewHolder, item: String) {
        val position = helper.adapterPosition
        helper.getView<TextView>(R.id.text).text = data[position]
        helper.setImageResource(R.id.img, icons[position])

        helper.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(AppSdk.getApp(), TypeListActivity::class.java)
                intent.putExtra("type", types[position])
                intent.putExtra("title", data[position])
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context rather than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AppSdk.getApp().startActivity(intent)
            }
        })
    }
}
