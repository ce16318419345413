/*
 * Drives the profile screen. The first lazy load attaches the damped scroll view and points every
 * row's click at this fragment, and each time the screen becomes visible it reloads the avatar and
 * user name from SharedPrefsCache. onClick compares the clicked view with the synthetic view
 * properties and, per row, starts an activity, calls an AppSdk page or shows a toast. The cache
 * row clears Glide's disk cache on an io thread, then clears the memory cache and closes its
 * loading dialog on the main thread.
 */
package com.bellatra.mall.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bellatra.mall.R
import com.bellatra.mall.base.AppConfig
import com.bellatra.mall.base.AppSdk
import com.bellatra.mall.base.LazyFragment
import com.bellatra.mall.ui.activity.CollectionActivity
import com.bellatra.mall.ui.activity.FeedBackActivity
import com.bellatra.mall.ui.activity.FootActivity
import com.bellatra.mall.ui.activity.UserInfoActivity
import com.bellatra.mall.ui.activity.VersionActivity
import com.bellatra.mall.util.SharedPrefsCache
import com.bellatra.mall.util.ToastUtil
import com.bellatra.mall.util.imageutil.GlideLoaderFactory
import com.bellatra.mall.widget.LoadingDialog
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_mine.*

class MineFragment : LazyFragment(), View.OnClickListener {

    private var rootView: View? = null
    // The avatar uses the same icon as placeholder, error and fallback image. Memory and disk
    // caching are both off, so the image is read again from its path every time it is shown, and a
    // new picture saved under the same path appears.
    private val logoOptions = RequestOptions().placeholder(R.mipmap.ic_user_logo)
            .error(R.mipmap.ic_user_logo)
            .fallback(R.mipmap.ic_user_logo)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)

    // Needs the synthetic views to exist, so it is called only from onLazyLoad, after onCreateView
    // has inflated the layout.
    private fun bindListeners() {
        llinfo.setOnClickListener(this)

        tv_order.setOnClickListener(this)
        tv_cart.setOnClickListener(this)
        tv_coupon.setOnClickListener(this)
        tv_collection.setOnClickListener(this)

        rlFootPrint.setOnClickListener(this)
        rlFriend.setOnClickListener(this)
        rlVoucher.setOnClickListener(this)
        rlCustomerService.setOnClickListener(this)
        rlFeedBack.setOnClickListener(this)
        rlClean.setOnClickListener(this)
        rlUpdate.setOnClickListener(this)
        rlAbout.setOnClickListener(this)
    }

    override fun onLazyLoad() {
        dampScrollView.setDampView(dampView)
        bindListeners()

    }

    override fun onVisible() {
        // When no path is stored the load is skipped, and ivUserLogo keeps whatever it showed
        // before.
        val userLogoPath = SharedPrefsCache.getString(AppConfig.userLogoKey)
        userLogoPath?.apply {
            val loader = GlideLoaderFactory.createLoader(this@MineFragment)
            loader.displayPath(this, ivUserLogo, logoOptions)
        }

        val userName = SharedPrefsCache.getString(AppConfig.userNameKey)
        // A missing name is set as null, which a TextView shows as empty text.
        tvUserName.text = userName
    }

    override fun onInvisible() {
        Log.e("", "")
    }

    // Each branch returns at once. A view not listed falls through and nothing happens.
    override fun onClick(v: View?) {
        when (v) {
            llinfo -> {
                navigateTo(UserInfoActivity::class.java)
                return
            }
            tv_order -> {
                // The orders and coupons rows both call the same AppSdk page.
                AppSdk.openMyTaobao()
                return
            }
            tv_cart -> {
                AppSdk.openCart()
                return
            }
            tv_coupon -> {
                AppSdk.openMyTaobao()
                return
            }
            tv_collection -> {
                navigateTo(CollectionActivity::class.java)
                return
            }
            rlFootPrint -> {
                navigateTo(FootActivity::class.java)
                return
            }
            rlFriend -> {
                return
            }
            rlVoucher -> {
                return
            }
            rlCustomerService -> {
                return
            }
            rlFeedBack -> {
                navigateTo(FeedBackActivity::class.java)
                return
            }
            rlClean -> {
                // The dialog is shown before the background work starts and is closed only in the
                // main-thread consumer below.
                val dialog = LoadingDialog(activity)
                dialog.show()
                // Glide's clearDiskCache must run off the main thread, so the work is subscribed
                // on Schedulers.io().
                Observable.create<Any>(object : ObservableOnSubscribe<Any> {
                    override fun subscribe(emitter: ObservableEmitter<Any>) {
                        Glide.get(context!!).clearDiskCache()
                        // A single placeholder item is emitted so that the consumer runs exactly
                        // once, after the disk cache is cleared.
                        emitter.onNext("")
                        emitter.onComplete()
                    }

                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<Any> {
                            override fun accept(t: Any?) {
                                // Glide's clearMemory must run on the main thread, which
                                // observeOn(AndroidSchedulers.mainThread()) ensures here.
                                Glide.get(context!!).clearMemory()
                                // Toast text: "Cache cleared successfully!"
                                ToastUtil.showToast("缓存清空成功！")
                                dialog.dismiss()
                            }
                        })
                return
            }
            rlUpdate -> {
                // Toast text: "Already the latest version!" It shows no matter what version is
                // installed.
                ToastUtil.showToast("已是最新版本!")
                return
            }
            rlAbout -> {
                navigateTo(VersionActivity::class.java)
                return
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated with no parent, so the root's layout params are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.fragment_mine, null)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
