/*
 * Pairs a DbBean with a selected flag.
 */
package com.bellatra.mall.model;

import lombok.Getter;
import lombok.Setter;

public final class CollectionBean {
    @Setter
    private boolean check;
    @Getter
    @Setter
    private DbBean bean;

    public final boolean getCheck() {
        return this.check;
    }
}
