/*
 * AppCompatImageView that clips each draw to a circle worked out from the view's current size.
 */
package com.bellatra.mall.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet

/**
 * Draws its image clipped to the largest circle centred in the view.
 */
class CircleImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    constructor(context: Context) : this(context, null)

    private val circle = Path()

    override fun onDraw(canvas: Canvas) {
        circle.reset()
        // The radius is half the shorter side. A 200 by 100 view gets a circle centred at (100,
        // 50) with radius 50, so its left and right ends fall outside the clip.
        circle.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW)
        // save and restore limit the clip to the image drawn by super.onDraw.
        canvas.save()
        canvas.clipPath(circle)
        super.onDraw(canvas)
        canvas.restore()
    }
}
