/*
 * Holds one classification: its cid, its main name, and a list of DataBean groups.
 */
package com.bellatra.mall.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public final class GeneralClassifyBean {

    @Getter
    @Setter
    private int cid;
    @Getter
    @Setter
    private String main_name;
    /**
     * This is com.bellatra.mall.model.DataBean, not the nested HighBean.DataBean.
     */
    @Getter
    @Setter
    private List<DataBean> data;

}
