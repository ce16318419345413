// A small stand-in for the OnBannerListener of the Banner library (com.youth.banner), written for this app.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** Called with the index of the tapped page. */
    void OnBannerClick(int position);
}
