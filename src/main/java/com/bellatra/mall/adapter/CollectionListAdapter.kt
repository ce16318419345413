/*
 * Shows saved products, each with title, subtitle, original price, monthly sales, discounted price
 * and thumbnail, and supports a multi-select mode. In select mode each row's check icon reflects
 * CollectionBean.check. Tapping the icon flips that flag, redraws only that row, and reports the
 * new state to the OnCheckChangeListener. Tapping elsewhere on the row opens the product detail
 * for the row's itemid.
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
import com.bellatra.mall.model.CollectionBean
import com.bellatra.mall.model.DbBean
import com.bellatra.mall.util.imageutil.GlideLoaderFactory

class CollectionListAdapter(mContext: Context, data: List<CollectionBean>) : BaseQuickAdapter<CollectionBean, BaseViewHolder>(
    R.layout.item_collection, data) {


    override fun convert(helper: BaseViewHolder, item: CollectionBean) {
        convertItem(helper, item)
    }

    /**
     * When true, every row shows its check icon. Leaving select mode drops the ticks. The setter
     * rebinds all rows so they all switch at once.
     */
    private var selectMode: Boolean = false
    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
        if (!selectMode) data.forEach { it.check = false }
        notifyDataSetChanged()
    }

    protected fun convertItem(helper: BaseViewHolder, item: CollectionBean) {
        val bean = item.bean
        val imgCollection = helper.getView<ImageView>(R.id.imgCollection)
        if (selectMode) {
            imgCollection.visibility = View.VISIBLE
            // The icon is set for both check states because views are recycled from other rows.
            imgCollection.setImageResource(if (item.check) R.mipmap.ic_check_select_36 else R.mipmap.ic_check_unselect_36)
        } else {
            imgCollection.visibility = View.GONE
        }
        // The listener is attached even when the icon is GONE. A GONE view takes no taps, so it
        // only fires in select mode.
        imgCollection.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                item.check = !item.check
                notifyItemChanged(helper.layoutPosition)
                // A listener must be set before the first icon tap, because getListener()!! throws
                // when none is set.
                getListener()!!.onCheckChanged(helper.layoutPosition, item.check)
            }
        })
        // item.bean must be non-null for every row, because the !! throws otherwise.
        helper.setText(R.id.title, bean!!.itemshorttitle)

        helper.setText(R.id.subTitle, bean.itemtitle)

        helper.setText(R.id.original, "原价:" + AppConfig.currencySymbol + bean.itemprice)
        helper.setText(R.id.sold, "当月已售" + bean.itemsale)

        val strDiscount = "券后:" + AppConfig.currencySymbol + bean.discount
        val spannableString = SpannableString(strDiscount)
        // The label before the price is three characters long, so the span 0..4 covers it plus the
        // first character of the currency symbol and draws them at 70% size. The price digits keep
        // full size.
        spannableString.setSpan(RelativeSizeSpan(0.7f), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        helper.setText(R.id.discount, spannableString)


        val img = helper.getView<ImageView>(R.id.img)
        // With no itempic, the load is skipped and the ImageView is left as it was. Otherwise the
        // URL is itempic with AppConfig.thumbnailSuffix appended.
        if (bean.itempic != null) {
            val loader = GlideLoaderFactory.createLoader(mContext)
            loader.display(bean.itempic!! + AppConfig.thumbnailSuffix, img)
        }
        helper.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only itemid is copied into the new DbBean. This call passes an extra true
                // argument, which the other list adapters do not.
                var dbBean = DbBean()
                dbBean.itemid = bean.itemid
                AppSdk.openProductDetail(dbBean, mContext, true)
            }
        })
    }

    private var mListener: OnCheckChangeListener? = null

    fun getListener(): OnCheckChangeListener? = mListener

    interface OnCheckChangeListener {
        fun onCheckChanged(position: Int, isCheck: Boolean)
    }

    fun setListener(listener: OnCheckChangeListener) {
        this.mListener = listener
    }
}
