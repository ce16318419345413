/*
 * Binds hot-list items into product cards showing short title, original price, monthly sales,
 * final price and thumbnail. A tap copies the item's fields into a new DbBean and opens the
 * product detail with it. The copied fields are title, short title, id, prices, coupon amount,
 * sales and picture.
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
import com.bellatra.mall.model.HotList
import com.bellatra.mall.util.imageutil.GlideLoaderFactory

class HotGoodAdapter(mContext: Context, data: List<HotList.DataBean.ItemDataBean>) : BaseQuickAdapter<HotList.DataBean.ItemDataBean, BaseViewHolder>(
    R.layout.item_product_two, data) {


    override fun convert(helper: BaseViewHolder, item: HotList.DataBean.ItemDataBean) {
        convertItem(helper, item)
    }

    protected fun convertItem(helper: BaseViewHolder, item: HotList.DataBean.ItemDataBean) {
        helper.setText(R.id.title, item.itemshorttitle)
        val priceSold = "原价:" + AppConfig.currencySymbol + item.itemprice
        helper.setText(R.id.original, priceSold)

        // The displayed sale price is itemendprice with the currency symbol in front. itemprice
        // appears only on the original-price line.
        val price = AppConfig.currencySymbol + item.itemendprice
        helper.setText(R.id.sale, "月销:" + item.itemsale)
        helper.setText(R.id.discount, price)

        val img = helper.getView<ImageView>(R.id.img)
        // The load is skipped when itempic is null. Otherwise the thumbnail URL is itempic plus
        // AppConfig.thumbnailSuffix.
        if (item.itempic != null) {
            val loader = GlideLoaderFactory.createLoader(mContext)
            loader.display(item.itempic!! + AppConfig.thumbnailSuffix, img)
        }
        helper.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var dbBean = DbBean()
                // discount is filled from itemendprice, the same value shown as the card's price.
                // Both prices are converted with toString(), so DbBean holds them as strings while
                // the other fields are copied as they are.
                dbBean.discount = item.itemendprice.toString()
                dbBean.itemtitle = item.itemtitle
                dbBean.itemid = item.itemid
                dbBean.itemshorttitle = item.itemshorttitle
                dbBean.couponmoney = item.couponmoney
                dbBean.itemsale = item.itemsale
                dbBean.itempic = item.itempic
                dbBean.itemprice = item.itemprice.toString()

                AppSdk.openProductDetail(dbBean, mContext)
            }
        })

    }

}
