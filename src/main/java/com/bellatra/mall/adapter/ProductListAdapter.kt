/*
 * Binds DbBean products into list rows with short title, full title, original price, monthly
 * sales, after-coupon price and thumbnail. Tapping a row hands the bound DbBean itself to
 * AppSdk.openProductDetail.
 */
package com.bellatra.mall.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bellatra.mall.R
import com.bellatra.mall.base.AppConfig
import com.bellatra.mall.base.AppSdk
import com.bellatra.mall.model.DbBean
import com.bellatra.mall.util.imageutil.GlideLoaderFactory

class ProductListAdapter(mContext: Context, data: List<DbBean>) : BaseQuickAdapter<DbBean, BaseViewHolder>(
    R.layout.item_product, data) {
    override fun convert(helper: BaseViewHolder, item: DbBean) {
        convertItem(helper, item)
    }

    protected fun convertItem(helper: BaseViewHolder, item: DbBean) {

        helper.setText(R.id.title, item.itemshorttitle)

        helper.setText(R.id.subTitle, item.itemtitle)

        helper.setText(R.id.original, "原价:" + AppConfig.currencySymbol + item.itemprice)
        helper.setText(R.id.sold, "当月已售" + item.itemsale)
        val strDiscount = "券后:" + AppConfig.currencySymbol + item.discount

        val spannableString = SpannableString(strDiscount)
        // The span 0..4 covers the three-character label and the first character of the currency
        // symbol, shrinking them to 60% of normal size. The collection list uses 0.7 for the same
        // part.
        spannableString.setSpan(RelativeSizeSpan(0.6f), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        helper.setText(R.id.discount, spannableString)


        val img = helper.getView<ImageView>(R.id.img)
        // The load is skipped when itempic is null. Otherwise the thumbnail URL is itempic plus
        // AppConfig.thumbnailSuffix.
        if (item.itempic != null) {
            val loader = GlideLoaderFactory.createLoader(mContext)
            loader.display(item.itempic!! + AppConfig.thumbnailSuffix, img)
        }
        helper.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The same DbBean instance from the list is passed on; no copy is made here.
                AppSdk.openProductDetail(item, mContext)
            }
        })
    }
}
