// A small stand-in for the ImageLoader of the Banner library (com.youth.banner), written for this app.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** Fills one banner page's image view from one item of the banner's list. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, View imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
