/*
 * Builds a GlideImageLoader bound to the Glide request manager of an activity, fragment or
 * context, so loads follow that owner's lifecycle.
 */
package com.bellatra.mall.util.imageutil

import android.app.Activity
import android.content.Context
import android.support.v4.app.Fragment
import com.bumptech.glide.Glide

object GlideLoaderFactory {
    fun createLoader(activity: Activity) = GlideImageLoader(Glide.with(activity))

    fun createLoader(context: Context) = GlideImageLoader(Glide.with(context))

    fun createLoader(fragment: Fragment) = GlideImageLoader(Glide.with(fragment))
}
