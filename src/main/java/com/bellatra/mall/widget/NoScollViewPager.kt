/*
 * Shows pages that the user cannot swipe between: it never steals touches from its children and
 * swallows its own touches without paging. Pages change only when code sets them.
 */
package com.bellatra.mall.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

class NoScollViewPager : ViewPager {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false leaves touches with the child views, so a drag never becomes a page
        // swipe.
        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Consumes the event without calling super, so the pager never reacts to drags.
        return true
    }
}
