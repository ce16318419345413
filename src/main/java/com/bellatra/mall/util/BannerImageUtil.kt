/*
 * Adapts the banner library's ImageLoader so banner pictures are loaded through Glide.
 */
package com.bellatra.mall.util

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bellatra.mall.base.AppConfig
import com.bellatra.mall.model.Subject
import com.bellatra.mall.util.imageutil.GlideLoaderFactory
import com.youth.banner.loader.ImageLoader

class BannerImageUtil : ImageLoader(){
    override fun displayImage(context: Context?, path: Any?, imageView: View?) {
        loadImage(context,path, imageView as ImageView?)
    }
    fun loadImage(context: Context?, path: Any?, imageView: ImageView?) {
        // Only Subject.DataBean items load; any other path type leaves the view untouched. The URL
        // is the configured base, a slash, cmsImage and the suffix -600.
        if (path is Subject.DataBean){
            val p = "${AppConfig.bannerImageBaseUrl}/${path.cmsImage}-600"
            GlideLoaderFactory
                    .createLoader(context!!)
                    .display(p,imageView!!)
        }
    }
}
