/*
 * Holds an int code, a message, an int min_id and general_classify, a list of GeneralClassifyBean
 * entries. The list is stored and returned by reference without copying and reads as null until
 * setGeneral_classify runs. The ints default to 0.
 */
package com.bellatra.mall.model;

import java.util.List;

public final class SortBean {

    private int code;
    private String msg;
    private List<GeneralClassifyBean> general_classify;
    private int            min_id;

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final List<GeneralClassifyBean> getGeneral_classify() {
        return general_classify;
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

    public final void setGeneral_classify(List<GeneralClassifyBean> general_classify) {
        this.general_classify = general_classify;
    }

    public final void setMin_id(int min_id) {
        this.min_id = min_id;
    }


}
