/*
 * Shows one product: a header built from its data, a list of its images, and coupon, detail and
 * favorite buttons. onCreate reads the product id and isCollection flag from the intent, then
 * initData starts two ViewModel loads. The high-bean result supplies the URLs and coupon end time
 * that gate the buttons. The product-detail result builds the list, and is later copied into a
 * DbBean when saving a favorite. Scrolling fades the title bar in, and loadCollectionState checks
 * RecordStore off the main thread. The collection button's text doubles as the "already saved"
 * flag that onClick reads.
 */
package com.bellatra.mall.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import com.bellatra.mall.R
import com.bellatra.mall.adapter.ProductDetailAdapter
import com.bellatra.mall.base.AppSdk
import com.bellatra.mall.base.BaseActivity
import com.bellatra.mall.db.DbRecord
import com.bellatra.mall.db.RecordStore
import com.bellatra.mall.model.DbBean
import com.bellatra.mall.model.HighBean
import com.bellatra.mall.model.ProductDetail
import com.bellatra.mall.util.ToastUtil
import com.bellatra.mall.viewmodel.ProductViewModel
import com.bellatra.mall.widget.ProductHeaderLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_product_detail.*
import java.lang.Long as JLong

class ProductDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * When true, the favorite button is hidden.
     */
    private var isCollection = false

    private lateinit var viewModel: ProductViewModel

    /**
     * Current title-bar background alpha, from 0 to 255, driven by the scroll position.
     */
    private var alpha = 0

    private var productDetail: ProductDetail.DataBean? = null

    private var highBean: HighBean.DataBean? = null

    private var productId: String = ""

    /**
     * Screen-open time in milliseconds, compared against the coupon end time to hide expired
     * coupons.
     */
    private var createTime = System.currentTimeMillis()

    /**
     * Label text that marks the product as already saved; onClick compares against it.
     */
    private var collectLabel = "我的收藏"

    private val database: RecordStore = RecordStore.getInstance(AppSdk.getApp())

    /**
     * Emits only when a stored record exists. Otherwise nothing is emitted and the label stays
     * unchanged.
     */
    private fun loadCollectionState(){

        Observable.create<DbRecord> {
            val record = database.findCollection(productId)
            if (record != null) {
                it.onNext(record)
                it.onComplete()
            }
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it != null) {
                        collection.text = collectLabel
                    }
                }

    }

    private fun initData() {
        showLoading()
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(AppSdk.getApp()).create(ProductViewModel::class.java)

        viewModel.loadHighBean(this, productId).observe(this, Observer {
            if (null != it) {
                if (it.code == 1) {
                    this.highBean = it.data
                    if (!TextUtils.isEmpty(highBean!!.item_url)) {
                        detail.visibility = View.VISIBLE
                    }
                    // Appending "000" turns the seconds value into milliseconds, e.g. "123"
                    // becomes 123000.
                    if (JLong.parseLong(highBean!!.couponendtime + "000") < createTime) {
                        coupon.visibility = View.GONE
                    }
                }
            }
            dismissLoading()
        })

        viewModel.loadProductDetail(this, productId)
                .observe(this, Observer {
                    if (null != it && it.code == 1) {
                        val data = it.data!!
                        // Image URLs arrive as one comma-separated string; when it is null, only
                        // the header is shown.
                        val images: List<String> = if (data.taobaoImage != null) {
                            data.taobaoImage!!.split(",")
                        } else {
                            mutableListOf()
                        }
                        val mAdapter = ProductDetailAdapter(this, images)
                        val view = ProductHeaderLayout(this)
                        view.setData(data)
                        mAdapter.setHeaderView(view)
                        recycleView.adapter = mAdapter
                        coupon.text = "领${data.couponmoney}元券"
                        productDetail = data
                    } else if (it != null && it.code == 0) {
                        ToastUtil.showToast(it.msg!!)
                    }

                })

        titleBar.background.alpha = alpha

        recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: a screen width of 1080 and a scroll of 540 give 127; a scroll of 1080
                // or more gives at least 255, which is clamped below.
                val alpha = 255 * getScrollDistance() / AppSdk.getScreenWidth()
                // Once the bar is already fully opaque, further scrolling changes nothing.
                if (this@ProductDetailActivity.alpha == 255
                        && alpha >= 255) {
                    return
                }

                this@ProductDetailActivity.alpha = if (alpha > 255) {
                    255
                } else {
                    alpha
                }

                // The product short title appears only at full opacity and is cleared at zero.
                if (this@ProductDetailActivity.alpha == 255) {
                    titleBar.setmTitle(productDetail!!.itemshorttitle!!)
                }
                if (this@ProductDetailActivity.alpha == 0) {
                    titleBar.setmTitle("")
                }
                titleBar.background.alpha = this@ProductDetailActivity.alpha
            }

        })

        coupon.setOnClickListener(this)
        detail.setOnClickListener(this)
        collection.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Every button, including favorite, does nothing until the high-bean data has loaded.
        if (null == highBean) {
            return
        }
        if (v == coupon) {
            if (TextUtils.isEmpty(highBean!!.coupon_click_url)) {
                return
            }
            AppSdk.openTaobaoUrl(highBean!!.coupon_click_url!!)
        } else if (v == detail) {
            if (TextUtils.isEmpty(highBean!!.item_url)) {
                return
            }
            AppSdk.openTaobaoUrl(highBean!!.item_url!!)
        } else if (v == collection) {
            // Saves only if the detail has loaded and the label does not yet say it is saved, then
            // flips the label. Otherwise the button opens CollectionActivity.
            if (productDetail != null && collection.text.toString() != collectLabel) {
                val bean = DbBean()
                bean.discount = productDetail!!.itemendprice.toString()
                bean.itemtitle = productDetail!!.itemtitle
                bean.itemid = productDetail!!.itemid
                bean.itemshorttitle = productDetail!!.itemshorttitle
                bean.couponmoney = productDetail!!.couponmoney
                bean.itemsale = productDetail!!.itemsale
                bean.itempic = productDetail!!.itempic
                bean.itemprice = productDetail!!.itemprice.toString()
                AppSdk.saveFavorite(bean)
                collection.text = collectLabel
            } else {
                navigateTo(CollectionActivity::class.java)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)
        setupTitleBar("")
        productId = intent.getStringExtra("product_id")
        isCollection = intent.getBooleanExtra("isCollection", false)
        if (productId == null) {
            productId = ""
        }
        if (isCollection) {
            collection.visibility = View.GONE
        }
        val manager = LinearLayoutManager(this)
        recycleView.layoutManager = manager
        initData()
        loadCollectionState()
    }

    /**
     * Assumes every row is as tall as the first visible one. Example: position 2, height 300, top
     * -50 gives 650.
     */
    fun getScrollDistance(): Int {
        val layoutManager = recycleView.layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        val firstVisiableChildView = layoutManager.findViewByPosition(position)!!
        val itemHeight = firstVisiableChildView.height
        return position * itemHeight - firstVisiableChildView.top
    }
}
