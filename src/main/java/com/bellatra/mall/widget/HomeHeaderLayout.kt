/*
 * Builds the home-screen header. It holds a banner carousel, a four-column category grid, a
 * two-column grid of today's picks, and three buttons that open list screens. The constructor
 * inflates the layout, builds the category grid from AppConfig.sortTabNames and wires the buttons.
 * Banner and today's-pick data arrive later through setBannerData and setRecycleTodayData. Banner
 * clicks come back through OnBannerClick, which uses the stored items to open BannerListActivity
 * with the tapped item's id and name. The host starts and stops the carousel through the two
 * auto-play methods.
 */
package com.bellatra.mall.widget

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bellatra.mall.R
import com.bellatra.mall.adapter.ProductSelectAdapter
import com.bellatra.mall.adapter.SortAdapter
import com.bellatra.mall.base.AppConfig
import com.bellatra.mall.base.AppSdk
import com.bellatra.mall.model.DbBean
import com.bellatra.mall.model.Subject
import com.bellatra.mall.ui.activity.BannerListActivity
import com.bellatra.mall.ui.activity.FastBuyActivity
import com.bellatra.mall.ui.activity.HotGoodActivity
import com.bellatra.mall.ui.activity.SelectActivity
import com.bellatra.mall.util.BannerImageUtil
import com.youth.banner.Banner
import com.youth.banner.BannerConfig
import com.youth.banner.listener.OnBannerListener

class HomeHeaderLayout(context: Context?, attrs: AttributeSet? = null) : LinearLayout(context, attrs), OnBannerListener {
    private lateinit var banner: Banner
    private lateinit var sortRecycler: RecyclerView
    private lateinit var todayBuyRecycler: RecyclerView
    private lateinit var selectButton: TextView
    private lateinit var quickButton: TextView
    private lateinit var goodButton: TextView
    /**
     * Stays null until setBannerData receives a non-empty list; OnBannerClick reads it to map a
     * position to an item.
     */
    private var bannerItems: List<Subject.DataBean>? = null

    init {
        View.inflate(context, R.layout.layout_home_header, this)
        banner = findViewById(R.id.banner)
        todayBuyRecycler = findViewById(R.id.recycleTodayBuy)
        sortRecycler = findViewById(R.id.recycleSrot)
        initSortList()
        bindEntryClicks()
    }

    override fun OnBannerClick(position: Int) {
        if (null != bannerItems) {
            // Positions beyond the stored list are ignored, so a click with no matching item opens
            // nothing.
            if (bannerItems!!.size > position) {
                val item = bannerItems!![position]
                // The intent is started from the application context, which is not an Activity, so
                // it needs FLAG_ACTIVITY_NEW_TASK.
                val intent = Intent(AppSdk.getApp(), BannerListActivity::class.java)
                // BannerListActivity receives the keys "id" and "title", taken from the item's id
                // and name.
                intent.putExtra("id", item.id)
                intent.putExtra("title", item.name)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AppSdk.getApp().startActivity(intent)
            }
        }
    }

    /**
     * 添加跳转点击事件
     */
    fun bindEntryClicks() {
        // The buttons are looked up here, not in init; calling this method again looks them up and
        // binds the listeners once more.
        selectButton = findViewById(R.id.select)
        quickButton = findViewById(R.id.quick)
        goodButton = findViewById(R.id.good)
        selectButton.setOnClickListener { AppSdk.openActivity(context, SelectActivity::class.java) }
        quickButton.setOnClickListener { AppSdk.openActivity(context, FastBuyActivity::class.java) }
        goodButton.setOnClickListener { AppSdk.openActivity(context, HotGoodActivity::class.java) }
    }

    /**
     * 初始化 二级分类列表
     */
    fun initSortList() {
        // Four columns, so for example eight names fill two rows.
        val layoutmanager = GridLayoutManager(context, 4)
        sortRecycler.layoutManager = layoutmanager
        // The names are read once at construction; later changes to AppConfig.sortTabNames are not
        // shown until a new adapter is set.
        val adapter = SortAdapter(context, AppConfig.sortTabNames)
        sortRecycler.adapter = adapter
    }

    fun startBannerAutoPlay() {
        banner.startAutoPlay()
    }

    fun stopBannerAutoPlay() {
        banner.stopAutoPlay()
    }

    fun setBannerData(data: List<Subject.DataBean>) {
        // An empty list is ignored: the previous items and images stay in place, and the banner is
        // not restarted.
        if (data.size > 0) {
            this.bannerItems = data
            val imageUtil = BannerImageUtil()
            banner.setImageLoader(imageUtil)
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
            banner.setOnBannerListener(this)
            // Four seconds (4000 ms) between slides while auto-play is on.
            banner.setDelayTime(4000)
            banner.setImages(data)
            // start comes last so the loader, style, listener, delay and images are all in place
            // before the first slide is drawn.
            banner.start()
        }
    }

    fun setRecycleTodayData(data: List<DbBean>) {
        // Every call builds a new two-column layout manager and adapter, replacing the previous
        // ones rather than updating them.
        val layoutManager = GridLayoutManager(context, 2)
        todayBuyRecycler.layoutManager = layoutManager
        val adapter = ProductSelectAdapter(context, data)
        todayBuyRecycler.adapter = adapter

    }


}
