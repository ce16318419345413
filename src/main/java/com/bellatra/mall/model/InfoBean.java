/*
 * Holds two Strings, imgurl and son_name, each null until its setter runs. The class has only
 * these four accessors and no other logic.
 */
package com.bellatra.mall.model;

public final class InfoBean {
    private String imgurl;
    private String son_name;

    public final String getImgurl() {
        return imgurl;
    }

    public final String getSon_name() {
        return son_name;
    }

    public final void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public final void setSon_name(String son_name) {
        this.son_name = son_name;
    }
}
