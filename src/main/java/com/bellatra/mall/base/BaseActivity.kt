/*
 * Base for the app's activities: it caches looked-up views, opens screens, wires a TitleBar whose
 * back arrow finishes the activity, styles the status bar by API level and reuses a single loading
 * dialog. A PublishSubject created in onCreate fires in onDestroy, and bindUntilDestroy uses it to
 * end Rx streams that run on io and deliver on the main thread.
 */
package com.bellatra.mall.base

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import com.bellatra.mall.R
import com.bellatra.mall.util.thread.ThreadHelper
import com.bellatra.mall.widget.LoadingDialog
import com.bellatra.mall.widget.TitleBar
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.Subject

open class BaseActivity: AppCompatActivity(){

    var dialog:LoadingDialog?=null
        private set

    /**
     * Views stay cached for the activity's whole lifetime; a null result is not remembered, so a
     * missing id is looked up again on each call.
     */
    private val viewCache:HashMap<Int,View?> =HashMap<Int,View?>()

    private var lifecycleSubject: Subject<Any>? = null

    fun navigateTo(clazz: Class<*>){
         startActivity(Intent(this,clazz))
    }

    fun setupTitleBar(tabTitle:String){
        val titleBar= findView(R.id.titleBar) as TitleBar?
        if(titleBar!=null){
            titleBar.setmTitle(tabTitle)
            setSupportActionBar(titleBar)
            titleBar.setNavigationOnClickListener {
                finish()
            }
        }
    }

    open  fun findView(id : Int):View? {
        var v = viewCache[id]

        if(v==null){
            v=findViewById<View>(id)
            viewCache[id] = v
        }

        return v
    }
    protected fun applyStatusBarStyle(){
        if(AppSdk.isLollipop()){
            getWindow().decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            getWindow().setStatusBarColor(0)
        }else if(AppSdk.isKitKat()){
            // KitKat has no status bar color API, so a translucent-status flag is ORed into the
            // existing window flags instead.
            getWindow().attributes.flags=getWindow().attributes.flags.or(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        // Runs last on every API level; on Marshmallow and up its assignment replaces the flags
        // set above, which drops LAYOUT_STABLE.
        applyLightStatusBar()
    }

    protected  fun applyLightStatusBar(){
        if(AppSdk.isMarshmallow()){
            getWindow().decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    fun <T> bindUntilDestroy(): ObservableTransformer<T,T> {


        // Must be applied after onCreate has created the subject; the stream completes when
        // onDestroy emits.
        return ObservableTransformer<T, T> { tObservable -> tObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .takeUntil(lifecycleSubject) }

    }

    fun createEmptyView(): View {

        return layoutInflater.inflate(R.layout.layout_empty, null)
    }

    fun showLoading(){

        if(dialog==null){
            dialog=LoadingDialog(this)
        }

        dialog!!.show()

    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        lifecycleSubject = io.reactivex.subjects.PublishSubject.create<Any>()

    }


    override fun onDestroy() {
        super.onDestroy()
        lifecycleSubject?.onNext(Any())

    }

    fun dismissLoading(){
        if(dialog!=null&&dialog!!.isShowing){
            // Dismissal waits 300 ms; a show call made within that window is still closed when the
            // delay ends.
            ThreadHelper.postDelayed(300) { dialog!!.dismiss() }
        }
    }
}
