/*
 * Wraps a Glide RequestManager to load URLs or local files into ImageViews with default
 * placeholder, error and fallback images. Every display call goes through applyOptions, which
 * picks the scaling from the view's scale type and requests the view's current size. displayScaled
 * instead hands the image to ScaledImageTarget so that the view is resized to fit it.
 */
package com.bellatra.mall.util.imageutil

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bellatra.mall.R
import java.io.File

class GlideImageLoader(requestManager: RequestManager) {

    companion object

    private var mRequestManager: RequestManager? = requestManager

    /**
     * Shared default, used whenever no options are passed and also by displayScaled.
     */
    private val requestOptions: RequestOptions = RequestOptions()
            .placeholder(R.drawable.bg_image_default)
            .error(R.drawable.bg_image_default)
            .fallback(R.drawable.bg_image_default)

    private fun loadUrl(url: String): RequestBuilder<*> {
        return mRequestManager!!.load(checkUrl(url))
    }

    private fun loadFile(file: File): RequestBuilder<*> {
        return mRequestManager!!.load(file)
    }

    private fun applyOptions(mRequestBuilder: RequestBuilder<*>, imageView: ImageView, options: RequestOptions?) {

        val appliedOptions: RequestOptions = options ?: requestOptions

        // the options' scaling follows the view's scale type
        when (imageView.scaleType) {
            ImageView.ScaleType.CENTER_INSIDE -> appliedOptions.centerInside()
            ImageView.ScaleType.CENTER_CROP -> appliedOptions.centerCrop()
            else -> appliedOptions.fitCenter()
        }
        // Uses the view's width and height at call time, so the request size is whatever the view
        // measures at this moment.
        appliedOptions.override(imageView.width, imageView.height)
        mRequestBuilder.apply(appliedOptions).into(imageView)
    }

    private fun checkUrl(url: String): String {
        return url
    }

    @JvmOverloads
    fun display(path: String, imageView: ImageView, options: RequestOptions? = null) {
        applyOptions(loadUrl(path), imageView, options)
    }

    /**
     * Treats path as a local file path, unlike display(String), which passes it to Glide as a URL.
     */
    fun displayPath(path: String, imageView: ImageView, options: RequestOptions?) {
        display(File(path), imageView, options)
    }

    @JvmOverloads
    fun display(file: File, imageView: ImageView, options: RequestOptions? = null) {
        applyOptions(loadFile(file), imageView, options)
    }

    /**
     * Skips checkUrl and the size override; the target sets the view's size from the loaded image.
     */
    fun displayScaled(url: String, imageView: ImageView) {
        val requestBuilder = mRequestManager!!.load(url)
        val options = requestOptions

        when (imageView.scaleType) {
            ImageView.ScaleType.CENTER_INSIDE -> options.centerInside()
            ImageView.ScaleType.CENTER_CROP -> options.centerCrop()
            else -> options.fitCenter()
        }

        requestBuilder.apply(options).into(ScaledImageTarget(imageView))
    }

}
