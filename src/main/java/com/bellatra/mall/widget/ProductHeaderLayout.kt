/*
 * Displays the top section of a product detail page. Construction inflates the layout and caches
 * its child views in nullable fields. setData then fills them from one ProductDetail.DataBean: it
 * loads the image through a Glide loader, formats the current and original prices with
 * AppConfig.currencySymbol, and writes the sales, titles and description. It also turns the coupon
 * start and end times into readable dates. setData must be called only after construction, and
 * every field it reads from the data must be non-null.
 */
package com.bellatra.mall.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bellatra.mall.R
import com.bellatra.mall.base.AppConfig
import com.bellatra.mall.model.ProductDetail
import com.bellatra.mall.util.imageutil.GlideLoaderFactory

import java.text.SimpleDateFormat
import java.util.Date

class ProductHeaderLayout(context: Context?, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var tvTitle: TextView? = null
    var couponDes: TextView? = null
    var tvDiscount: TextView? = null
    var tvOrig: TextView? = null
    var tvSale: TextView? = null
    var tvDes: TextView? = null
    var time: TextView? = null
    var shop: TextView? = null
    var title: TextView? = null
    var img: ImageView? = null
    init {
        View.inflate(context, R.layout.layout_product_header, this)
        img = findViewById(R.id.img)
        tvDiscount = findViewById(R.id.discount)
        tvOrig = findViewById(R.id.original)
        tvSale = findViewById(R.id.sale)
        tvTitle = findViewById(R.id.shorttitle)
        tvDes = findViewById(R.id.des)
        time = findViewById(R.id.time)
        couponDes = findViewById(R.id.couponDes)
        shop = findViewById(R.id.shop)
        title = findViewById(R.id.title)
    }

    fun formatDateTime(milliseconds: Long): String {
        // Uses only a pattern, so the device's default locale and time zone decide the output; for
        // example, 0 gives 1970/01/01 00:00:00 on a UTC device.
        val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        val date = Date(milliseconds)
        return formatter.format(date)
    }

    fun setData(data: ProductDetail.DataBean) {
        val loader = GlideLoaderFactory.createLoader(context)
        // Both itempic and img go through !!, so a missing picture URL throws instead of leaving
        // the image blank.
        loader.display(data.itempic!!, img!!)
        // With symbol S and itemendprice 9.9 this shows "S 9.9"; the original price on the next
        // line has no space after the symbol.
        tvDiscount!!.text = AppConfig.currencySymbol + " " + data.itemendprice
        tvOrig!!.text = "原价:" + AppConfig.currencySymbol + data.itemprice
        tvSale!!.text = "当月已售" + data.itemsale
        tvTitle!!.text = data.itemshorttitle
        tvDes!!.text = data.itemdesc
        couponDes!!.text = data.couponexplain
        // the coupon times are in seconds; appending "000" turns them into milliseconds
        val startTime = formatDateTime((data.couponstarttime!! + "000").toLong())
        // A null time fails the !! check, and non-digit text makes toLong throw
        // NumberFormatException; for example, "120" becomes 120000 ms.
        val endTime = formatDateTime((data.couponendtime!! + "000").toLong())
        // Start and end go on separate lines of one TextView.
        time!!.text = "开始:" + startTime + "\n" + "结束:" + endTime
        shop!!.text = data.shopname
        title!!.text = data.itemtitle
    }
}
