/*
 * Holds a banner response with a status code, a message and a list of DbBean items, using
 * hand-written accessors.
 */
package com.bellatra.mall.model;

import java.util.List;

public final class BannerList {
    private int code;
    /**
     * Stays null until it is set or filled. The getter returns this list itself, not a copy.
     */
    private List<DbBean> data;
    private String msg;

    public final int getCode() {
        return this.code;
    }

    public final List<DbBean> getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(List<DbBean> data) {
        this.data = data;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }
}
