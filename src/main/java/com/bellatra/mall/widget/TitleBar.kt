/*
 * Toolbar subclass that adds a centred TextView as its title and a back-arrow icon. setmTitle
 * writes the text, and the inherited setTitle does nothing.
 */
package com.bellatra.mall.widget

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

/**
 * A toolbar with a back arrow and its own centred title, set through setmTitle. The toolbar's
 * built-in title stays empty, so setSupportActionBar does not show the app's name beside it.
 */
class TitleBar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs) {

    constructor(context: Context) : this(context, null)

    private val titleView = TextView(context)

    init {
        titleView.textSize = 18f
        titleView.setTextColor(Color.parseColor("#333333"))
        // One line, ellipsized at the end, so a long title is cut instead of wrapping.
        titleView.setSingleLine()
        titleView.ellipsize = TextUtils.TruncateAt.END
        addView(titleView, Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Only the icon is set here; taps on it reach whatever navigation listener the screen
        // attaches.
        setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material)
    }

    fun setmTitle(title: String) {
        titleView.text = title
    }

    /**
     * Ignored: the action bar would write the activity's label here; the centred title is used
     * instead.
     */
    override fun setTitle(title: CharSequence?) {
    }
}
