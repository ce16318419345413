/*
 * Holds a status code, a min_id number, a message and a list of DbBean entries behind final
 * accessors that store and return values unchanged.
 */
package com.bellatra.mall.model;

import java.util.List;

public final class HomeTabList {
    private int code;
    /**
     * Null until setData runs; getData returns this same reference, not a copy.
     */
    private List<DbBean> data;
    private int min_id;
    private String msg;

    public final int getCode() {
        return this.code;
    }

    public final List<DbBean> getData() {
        return this.data;
    }

    public final int getMin_id() {
        return this.min_id;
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

    public final void setMin_id(int min_id) {
        this.min_id = min_id;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }
}
