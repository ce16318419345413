// A small stand-in for the BannerConfig of the Banner library (com.youth.banner), written for this app
// with only the constant the app uses.
package com.youth.banner;

public class BannerConfig {
    /** A row of dots, one per page, with the current page's dot marked. */
    public static final int CIRCLE_INDICATOR = 1;
}
