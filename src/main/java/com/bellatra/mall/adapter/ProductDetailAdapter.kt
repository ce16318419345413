/*
 * Shows product detail images, one per URL string. Each row passes its URL unchanged to the
 * loader's displayScaled, with no thumbnail suffix added.
 */
package com.bellatra.mall.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bellatra.mall.R
import com.bellatra.mall.util.imageutil.GlideLoaderFactory

class ProductDetailAdapter(mContext: Context, data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_product_detail, data) {


    override fun convert(helper: BaseViewHolder, item: String) {
        convertItem(helper, item)
    }

    protected fun convertItem(helper: BaseViewHolder, item: String) {

        val img = helper.getView<ImageView>(R.id.img)

        val loader = GlideLoaderFactory.createLoader(mContext)
        loader.displayScaled(item, img)
    }
}
