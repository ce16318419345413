/*
 * Room generates this access layer for the footprint table, in the same shape as the favourites
 * one. findByProductId answers synchronously, loadPage through a Single, and page 1 skips ten
 * rows.
 */
package com.bellatra.mall.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

import io.reactivex.Single;

@Dao
public interface RecordDao {

    /**
     * Null when the product is not stored.
     */
    @Query("SELECT * FROM history WHERE productId = :productId LIMIT 1")
    HistoryEntity findByProductId(String productId);

    /**
     * Ten footprints a page, newest first; page 0 is the first.
     */
    @Query("SELECT * FROM history ORDER BY id DESC LIMIT 10 OFFSET :page * 10")
    Single<List<HistoryEntity>> loadPage(int page);

    /**
     * Only id is unique, so storing a product again adds a second row, and findByProductId then
     * returns just one of them.
     */
    @Insert
    void insert(HistoryEntity record);

    @Insert
    void insertAll(List<HistoryEntity> records);

    @Delete
    void delete(HistoryEntity record);
}
