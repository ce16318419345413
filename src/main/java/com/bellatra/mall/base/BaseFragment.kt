/*
 * Base for the app's fragments: it caches views found under the fragment's root and clears that
 * cache in onDestroyView, so a recreated view is looked up fresh. It also manages a reusable
 * network-error overlay and a single loading dialog. setContentView records the root and lays the
 * overlay over it at once; hideNetError, which a tap on the overlay also runs, removes it again.
 */
package com.bellatra.mall.base

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import com.bellatra.mall.R
import com.bellatra.mall.util.thread.ThreadHelper
import com.bellatra.mall.widget.LoadingDialog
import io.reactivex.subjects.Subject

abstract class BaseFragment:Fragment(){


    private val viewCache:HashMap<Int,View?> =HashMap<Int,View?>()

    private var lifecycleSubject: Subject<Any>? = null

    private var netErrorView:View?=null

    private var contentView:View?=null

    open  fun findView(id : Int):View? {
        var v = viewCache[id]

        if(v==null){
            // Before the view exists, or after it is destroyed, there is no root, so null is
            // returned and nothing is cached.
            if(getView()==null)return null
            v=getView()!!.findViewById<View>(id)
            viewCache[id] = v
        }

        return v
    }

    var loadingDialog:LoadingDialog?=null
        private set

    /**
     * The error overlay is inflated once and reused: it leaves the view it was in, and is added,
     * filling the parent, only when view is a ViewGroup. A tap on it removes it.
     */
    fun setContentView(view:View){
        contentView=view

        if(netErrorView==null){
            netErrorView=layoutInflater.inflate(R.layout.layout_net_bad,null)
            netErrorView!!.setOnClickListener {
                hideNetError()
            }
        }

        if(contentView is ViewGroup){
            (netErrorView!!.parent as? ViewGroup)?.removeView(netErrorView)
            (contentView as ViewGroup).addView(netErrorView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    fun navigateTo(clazz: Class<*>){

        var intent=Intent(activity,clazz)
        startActivity(intent)
    }



    fun createEmptyView(): View {
        return layoutInflater.inflate(R.layout.layout_empty,null)
    }

    open fun hideNetError(){
        // Does nothing until setContentView has stored a ViewGroup root and created the overlay.
        if(contentView is ViewGroup&&netErrorView!=null){
            (contentView as ViewGroup).removeView(netErrorView)
        }
    }

    fun showLoading(){

        if(loadingDialog==null){
            loadingDialog=LoadingDialog(activity)
        }

        loadingDialog!!.show()

    }

    fun dismissLoading(){
        if(loadingDialog!=null&&loadingDialog!!.isShowing){
            // The dialog closes 200 ms later, a shorter delay than the activity's 300 ms.
            ThreadHelper.postDelayed(200) { loadingDialog!!.dismiss() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject = io.reactivex.subjects.PublishSubject.create<Any>()

    }

    open fun clearViewCache(){
        viewCache.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Emits the destroy signal on the subject created in onCreate.
        lifecycleSubject!!.onNext(Any())

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the old view hierarchy, so they are dropped along with it.
        clearViewCache()
    }
}
