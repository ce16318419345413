/*
 * Holds a DbBean list plus a total kept as a String, not a number, so a caller needing a count
 * must parse it. For example, Integer.parseInt("120") gives 120, while null or non-numeric text
 * throws. code and min_id are ints that read 0 when unset.
 */
package com.bellatra.mall.model;

import java.util.List;

public final class SortDataList {

    private int code;
    private String msg;
    private String total;
    private List<DbBean> data;
    private int min_id;

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final String getTotal() {
        return total;
    }

    public final List<DbBean> getData() {
        return data;
    }

    public final int getMin_id() {
        return min_id;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setTotal(String total) {
        this.total = total;
    }

    public final void setData(List<DbBean> data) {
        this.data = data;
    }

    public final void setMin_id(int min_id) {
        this.min_id = min_id;
    }


}
