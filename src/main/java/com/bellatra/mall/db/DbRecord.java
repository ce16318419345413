package com.bellatra.mall.db;

import android.arch.persistence.room.Entity;

/**
 * A saved favourite.
 */
@Entity(tableName = "collection")
public class DbRecord extends ProductRecord {
}
