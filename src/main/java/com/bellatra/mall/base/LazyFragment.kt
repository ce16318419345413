/*
 * Splits a paged fragment's visibility into one-time and repeated callbacks. onLazyLoad runs once
 * per instance, the first time the fragment is visible after its view exists. onVisible and
 * onInvisible pair up as the user hint and pause/resume change, and visibleLoaded keeps onVisible
 * from firing twice in a row. viewCreated holds back any dispatch that arrives through
 * setUserVisibleHint before onViewCreated.
 */
package com.bellatra.mall.base

import android.os.Bundle
import android.view.View

abstract class LazyFragment:BaseFragment(){


    /**
     * Separate from BaseFragment's private cache; the overrides below read and clear only this
     * one.
     */
    private val viewCache:HashMap<Int,View?> =HashMap<Int,View?>()

    private var loaded = false

     private var viewCreated = false

     private var visibleLoaded=false

    override  fun findView(id : Int):View? {
        var v = viewCache[id]

        if(v==null){
            if(getView()==null)return null
            v=getView()!!.findViewById<View>(id)
            viewCache[id] = v
        }

        return v
    }

    override fun clearViewCache(){
        viewCache.clear()
    }

    abstract fun onLazyLoad()

    abstract fun onVisible()

    abstract fun onInvisible()

    private fun dispatchVisibility() {
        if (!viewCreated)
            return
        if (userVisibleHint) {
            // loaded is never reset, so a recreated view does not trigger another load.
            if (!loaded) {
                onLazyLoad()
                loaded = true
            }

            if (!visibleLoaded){
                onVisible()
                visibleLoaded=true
            }
        } else {
            if (!userVisibleHint) {
                onInvisible()
                visibleLoaded=false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
        if(userVisibleHint){
            onInvisible()
            visibleLoaded=false
        }
    }

    override fun onResume() {
        super.onResume()
        if(userVisibleHint&&!visibleLoaded){
            onVisible()
            visibleLoaded=true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        dispatchVisibility()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        dispatchVisibility()
    }

}
