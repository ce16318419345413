/*
 * Flow-layout ViewGroup for text tags. setTags builds one styled TextView per string and sends its
 * clicks to the OnTagListener. onMeasure walks the tags to find the rows and the total size, and
 * onLayout repeats the same walk to place them, so the two must keep the same wrapping rule. GONE
 * children are skipped by both passes.
 */
package com.bellatra.mall.widget.taglayout

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Lays its tags out left to right, starting a new row when the next one does not fit.
 */
class TagLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    constructor(context: Context) : this(context, null)

    /**
     * Pixels per dp. At density 2, the 8 dp spacing and the 12 dp side padding become 16 px and 24
     * px.
     */
    private val density = resources.displayMetrics.density

    /** Gap between tags, across and down. */
    private val spacing = (8 * density).toInt()

    private var listener: OnTagListener? = null

    /**
     * Replaces the shown tags with one per text, in list order.
     */
    fun setTags(list: List<String>) {
        // Old tags are removed first, so repeated calls replace the tags rather than append to
        // them.
        removeAllViews()
        for ((pos, text) in list.withIndex()) {
            val tag = TextView(context)
            tag.text = text
            tag.textSize = 14f
            tag.setTextColor(Color.parseColor("#333333"))
            tag.setSingleLine()
            tag.ellipsize = TextUtils.TruncateAt.END
            tag.setPadding((12 * density).toInt(), (6 * density).toInt(), (12 * density).toInt(), (6 * density).toInt())
            val background = GradientDrawable()
            background.setColor(Color.parseColor("#F2F2F2"))
            background.cornerRadius = 14 * density
            tag.background = background
            // listener is read at click time, so setTagListener may be called before or after
            // setTags; pos is the index in list.
            tag.setOnClickListener { listener?.onTagClick(pos, text) }
            addView(tag)
        }
    }

    fun setTagListener(l: OnTagListener) {
        listener = l
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // Under UNSPECIFIED there is no width to wrap at, so every tag stays in one row.
        val wraps = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
        var rowWidth = 0
        var rowHeight = 0
        var usedWidth = 0
        var usedHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) {
                continue
            }
            // measureChild takes this view's padding off the width. With a bounded width, an
            // over-long tag is held to the row width and its text is ellipsized.
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // A row never wraps at its first tag, so a tag as wide as the row stands alone. With
            // maxWidth 300 and 8 px spacing, tags of 120 and 100 make 228; a 90 px third tag would
            // need 326, so it starts row two.
            if (rowWidth > 0 && wraps && rowWidth + spacing + child.measuredWidth > maxWidth) {
                usedHeight += rowHeight + spacing
                rowWidth = 0
                rowHeight = 0
            }
            rowWidth += (if (rowWidth > 0) spacing else 0) + child.measuredWidth
            rowHeight = Math.max(rowHeight, child.measuredHeight)
            usedWidth = Math.max(usedWidth, rowWidth)
        }
        usedHeight += rowHeight
        setMeasuredDimension(resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
                resolveSize(usedHeight + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val right = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) {
                continue
            }
            // Same rule as onMeasure: x minus paddingLeft is the row width plus one spacing, so
            // rows break where they were measured.
            if (x > paddingLeft && x + child.measuredWidth > right) {
                x = paddingLeft
                y += rowHeight + spacing
                rowHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + spacing
            rowHeight = Math.max(rowHeight, child.measuredHeight)
        }
    }

    interface OnTagListener {
        fun onTagClick(pos: Int, text: String)
    }
}
