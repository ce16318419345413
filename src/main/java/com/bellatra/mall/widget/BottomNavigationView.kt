/*
 * Draws a four-tab bottom bar from a layout. It tracks which tab is highlighted through the
 * selected state of its TextViews. Setting nowItem moves the highlight. A click only reports the
 * tab's index to the listener, together with whether that tab is already highlighted; it never
 * changes nowItem itself. A host that wants the highlight to follow clicks must set nowItem from
 * its listener. A listener must be registered before the first click.
 */
package com.bellatra.mall.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bellatra.mall.R

class BottomNavigationView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {

    private lateinit var mainTab: TextView
    private lateinit var sortTab: TextView
    private lateinit var collectTab: TextView
    private lateinit var mineTab: TextView

    /**
     * The tab currently shown as selected; it stays null until nowItem is first assigned in init.
     */
    private var selectedView: View? = null

    var nowItem: Int = MAIN_TAB
        set(value) {
            field = value
            // The old tab is cleared before the new one is chosen, so at most one tab is selected
            // at a time.
            selectedView?.isSelected = false
            selectedView = when (value) {
                MAIN_TAB -> mainTab
                SORT_TAB -> sortTab
                COLLECT_TAB -> collectTab
                MINE_TAB -> mineTab
                else -> {
                    // For a value outside 0–3 the setter returns here after storing field and
                    // clearing the old tab, so no tab is left shown as selected.
                    return
                }
            }
            selectedView?.isSelected = true
        }

    init {
        View.inflate(context, R.layout.layout_bottom_navigation, this)
        mainTab = findViewById(R.id.tvMain)
        sortTab = findViewById(R.id.tvSort)
        collectTab = findViewById(R.id.tvCollect)
        mineTab = findViewById(R.id.tvMine)
        // Must follow the findViewById calls, because the setter reads the lateinit tab fields.
        nowItem = MAIN_TAB
        bindTabClicks()

    }

    private fun bindTabClicks() {
        mainTab.setOnClickListener(this)
        sortTab.setOnClickListener(this)
        collectTab.setOnClickListener(this)
        mineTab.setOnClickListener(this)
    }


    private fun notifyCallBack(view: View, index: Int) {
        // True when the clicked tab is already highlighted; for example, tapping Main while
        // nowItem is MAIN_TAB gives onTabSelected(0, true).
        val select = view == selectedView
        // The !! throws if setCallBack was never given a non-null listener.
        callBack!!.onTabSelected(index, select)
    }

    override fun onClick(v: View) {
        val index = if (v == mainTab) {
            MAIN_TAB
        } else if (v == sortTab) {
            SORT_TAB
        } else if (v == collectTab) {
            COLLECT_TAB
        } else if (v == mineTab) {
            MINE_TAB
        } else {
            // Clicks from any other view produce no callback.
            return
        }
        notifyCallBack(v, index)
    }

    private var callBack: OnTabSelectedListener? = null
    /**
     * tab项被选中的回调
     */
    interface OnTabSelectedListener {
        fun onTabSelected(position: Int, select: Boolean)
    }

    fun setCallBack(callBack: OnTabSelectedListener?) {
        // A null argument is ignored, so an existing listener cannot be cleared through this
        // method.
        if (null != callBack) {
            this.callBack = callBack
        }
    }

    companion object {
        /**
         * Tab indices 0–3, used both for nowItem and for the position passed to the listener.
         */
        private const val MAIN_TAB = 0
        private const val SORT_TAB = 1
        private const val COLLECT_TAB = 2
        private const val MINE_TAB = 3
    }
}
