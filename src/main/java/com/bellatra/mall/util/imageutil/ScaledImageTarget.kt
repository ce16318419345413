/*
 * Resizes an ImageView to full screen width with the image's aspect ratio before showing it. For a
 * 300×150 drawable on a 1080-pixel-wide screen, the height becomes 150 / 300 × 1080 = 540. The
 * view's layout params must be MarginLayoutParams or the cast fails.
 */
package com.bellatra.mall.util.imageutil

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bellatra.mall.base.AppSdk

class ScaledImageTarget(private val imageView: ImageView): SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable?, transition: Transition<in Drawable>?) {
        val params = imageView.layoutParams as ViewGroup.MarginLayoutParams
        params.width = AppSdk.getScreenWidth()
        params.height = (resource!!.minimumHeight * 1.0f / resource.minimumWidth * AppSdk.getScreenWidth()).toInt()
        imageView.layoutParams = params
        imageView.setImageDrawable(resource)
    }
}
