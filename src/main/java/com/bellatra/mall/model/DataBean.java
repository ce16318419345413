/*
 * Holds a next_name label together with its list of InfoBean entries.
 */
package com.bellatra.mall.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public final class DataBean {

    @Getter
    @Setter
    private String next_name;
    @Getter
    @Setter
    private List<InfoBean> info;

}
