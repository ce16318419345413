/*
 * Holds the listing fields of one item, each stored as a String.
 */
package com.bellatra.mall.model;

import lombok.Getter;
import lombok.Setter;

public final class DbBean {

    /**
     * Prices, sales, coupons and discounts are kept as text, so callers must parse them before
     * doing arithmetic.
     */
    @Getter
    @Setter
    private String itemprice;
    @Getter
    @Setter
    private String itemshorttitle;
    @Getter
    @Setter
    private String itemsale;
    @Getter
    @Setter
    private String itempic;
    @Getter
    @Setter
    private String couponmoney;
    @Getter
    @Setter
    private String itemtitle;
    @Getter
    @Setter
    private String itemid;
    @Getter
    @Setter
    private String discount;

}
