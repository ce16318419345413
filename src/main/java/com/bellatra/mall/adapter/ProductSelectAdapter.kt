/*
 * Binds DbBean products into compact cards showing short title, original price, monthly sales,
 * discounted price with currency symbol, and thumbnail. Unlike ProductListAdapter, it shows no
 * subtitle, and the discounted price has no label or size span. A tap opens the product detail
 * with the bound DbBean.
 */
package com.bellatra.mall.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bellatra.mall.R
import com.bellatra.mall.base.AppConfig
import com.bellatra.mall.base.AppSdk
import com.bellatra.mall.model.DbBean
import com.bellatra.mall.util.imageutil.GlideLoaderFactory

class ProductSelectAdapter(mContext: Context, data: List<DbBean>) : BaseQuickAdapter<DbBean, BaseViewHolder>(
    R.layout.item_product_select, data) {


    override fun convert(helper: BaseViewHolder, item: DbBean) {
        convertItem(helper, item)
    }

    protected fun convertItem(helper: BaseViewHolder, item: DbBean) {
        helper.setText(R.id.title, item.itemshorttitle)
        helper.setText(R.id.original, "原价:" + AppConfig.currencySymbol + item.itemprice)
        helper.setText(R.id.sale, "月售" + item.itemsale)
        val strDiscount = AppConfig.currencySymbol + item.discount

        helper.setText(R.id.discount, strDiscount)


        val img = helper.getView<ImageView>(R.id.img)
        // With a null itempic the image view is left as it was. Otherwise the thumbnail suffix is
        // appended to itempic.
        if (item.itempic != null) {
            val loader = GlideLoaderFactory.createLoader(mContext)
            loader.display(item.itempic!! + AppConfig.thumbnailSuffix, img)
        }
        helper.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppSdk.openProductDetail(item, mContext)
            }
        })
    }
}
