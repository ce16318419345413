/*
 * Room maps these private fields to columns in each subclass's own table and reads them through
 * the getters and setters; the DAO queries name the columns by these field names.
 */
package com.bellatra.mall.db;

import android.arch.persistence.room.PrimaryKey;

/**
 * The columns that favourites and footprints share: an id given by the database on insert, the
 * product id and the product's JSON.
 */
public abstract class ProductRecord {

    /**
     * Left at 0, the id counts as unset and SQLite assigns one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String productId;
    private String json;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
