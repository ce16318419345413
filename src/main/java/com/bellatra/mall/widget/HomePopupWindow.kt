/*
 * Popup holding a four-column RecyclerView of AppConfig.categoryNames. The adapter's channel
 * callback is passed on to OnItemSelectedListener, and selectPosition lets the owner keep the
 * highlight in step with the shown page.
 */
package com.bellatra.mall.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.PopupWindow
import com.bellatra.mall.adapter.HomeChannelAdapter
import com.bellatra.mall.base.AppConfig

/**
 * The category list shown under the home title, four to a row. A tap reports its position to the
 * listener and closes the popup; a touch outside closes it too.
 */
class HomePopupWindow(context: Context?, private val listener: OnItemSelectedListener) : PopupWindow(context) {

    /**
     * The !! makes a null context throw before any view is built.
     */
    private val adapter = HomeChannelAdapter(context!!, AppConfig.categoryNames)

    init {
        val recyclerView = RecyclerView(context!!)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.adapter = adapter
        adapter.setListener(object : HomeChannelAdapter.OnChannelSelectedListener {
            override fun onChannelSelected(position: Int) {
                listener.onItemSelected(position)
                // The listener receives the position before the popup is dismissed.
                dismiss()
            }
        })
        contentView = recyclerView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // Focusable, with outside touches allowed, so it takes focus from the window beneath and a
        // touch outside dismisses it.
        isFocusable = true
        isOutsideTouchable = true
    }

    /**
     * Highlights the category at position, the page the pager shows.
     */
    fun selectPosition(position: Int) {
        // Only the highlight moves; the listener is not called.
        adapter.setSelectedPosition(position)
    }

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }
}
