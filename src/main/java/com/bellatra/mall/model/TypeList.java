/*
 * Same shape as SelectBean: int min_id and code, a message and a list of DbBean entries, each
 * accessor reading or writing one field. The list reference is kept as given, and unset ints read
 * 0.
 */
package com.bellatra.mall.model;

import java.util.List;

public final class TypeList {


    private int         min_id;
    private int         code;
    private String      msg;
    private List<DbBean> data;

    public final int getMin_id() {
        return min_id;
    }

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final List<DbBean> getData() {
        return data;
    }

    public final void setMin_id(int min_id) {
        this.min_id = min_id;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setData(List<DbBean> data) {
        this.data = data;
    }


}
