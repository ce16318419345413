package com.bellatra.mall.db;

import android.arch.persistence.room.Entity;

/**
 * A footprint: a product the user opened.
 */
@Entity(tableName = "history")
public class HistoryEntity extends ProductRecord {
}
