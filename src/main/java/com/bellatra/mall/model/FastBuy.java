/*
 * Holds a response with a status code, a message, a list of DbBean items and a min_id value.
 */
package com.bellatra.mall.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public final class FastBuy {
    @Getter
    @Setter
    private int code;
    @Getter
    @Setter
    private List<DbBean> data;
    @Getter
    @Setter
    private int min_id;
    @Getter
    @Setter
    private String msg;

}
