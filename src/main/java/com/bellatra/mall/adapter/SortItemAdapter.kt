/*
 * Binds InfoBean items into the item_sort row layout of a quick-adapter list: convert passes each
 * row to bindItem, which sets the name text, loads the image URL through the Glide loader and
 * forwards row taps to an optional listener.
 */
package com.bellatra.mall.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bellatra.mall.R
import com.bellatra.mall.model.InfoBean
import com.bellatra.mall.util.imageutil.GlideLoaderFactory

class SortItemAdapter(mContext: Context, data:List<InfoBean>):BaseQuickAdapter<InfoBean, BaseViewHolder>(R.layout.item_sort,data){

    interface OnItemClickListener{
        fun onItemClick(position: Int)
    }

    /**
     * Can only be set through setOnItemClickListener; while it is null, taps on rows are ignored.
     */
    var listener:OnItemClickListener?=null
        private set

    fun setOnItemClickListener(mListener: OnItemClickListener){
        listener=mListener
    }

     protected fun bindItem(helper: BaseViewHolder, item: InfoBean) {

        var name=item.son_name

        helper.getView<TextView>(R.id.text).setText(name)

        val loader=GlideLoaderFactory.createLoader(mContext)
        loader.display(item.imgurl!!,helper.getView<ImageView>(R.id.img))

        helper.itemView.setOnClickListener {
            // adapterPosition is read at tap time, so the listener gets the row's position at that
            // moment even if items have moved since binding.
            listener?.onItemClick(helper.adapterPosition)
        }
    }

    override fun convert(holder: BaseViewHolder, item: InfoBean) {

        bindItem(holder, item)

    }

}
