/*
 * Holds a DbBean list whose code is a String rather than an int. Callers compare it with equals,
 * as in "200".equals(getCode()), which also copes with a null code.
 */
package com.bellatra.mall.model;

import java.util.List;

public final class TodayBuy {

    private String code;
    private String msg;
    private List<DbBean> data;

    public final String getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final List<DbBean> getData() {
        return data;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setData(List<DbBean> data) {
        this.data = data;
    }


}
