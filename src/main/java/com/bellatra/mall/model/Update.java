/*
 * Wraps a String code, a message and one UpdateBean as data. Unlike most models here, code is a
 * String, so an unset code is null rather than 0. getData returns null until setData runs.
 */
package com.bellatra.mall.model;

import com.bellatra.mall.update.UpdateBean;

public final class Update {
    private String         code;
    private String         msg;
    private UpdateBean     data;

    public final String getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final UpdateBean getData() {
        return data;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setData(UpdateBean data) {
        this.data = data;
    }


   }
