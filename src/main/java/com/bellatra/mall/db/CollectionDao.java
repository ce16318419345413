/*
 * Room generates this access layer for the favourites table. findByProductId answers
 * synchronously, while loadPage returns a Single that runs its query when subscribed; page 2 skips
 * 20 rows and gives the next ten.
 */
package com.bellatra.mall.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

import io.reactivex.Single;

@Dao
public interface CollectionDao {

    /**
     * Null when the product is not stored.
     */
    @Query("SELECT * FROM collection WHERE productId = :productId LIMIT 1")
    DbRecord findByProductId(String productId);

    /**
     * Ten favourites a page, newest first; page 0 is the first.
     */
    @Query("SELECT * FROM collection ORDER BY id DESC LIMIT 10 OFFSET :page * 10")
    Single<List<DbRecord>> loadPage(int page);

    @Insert
    void insert(DbRecord record);

    @Insert
    void insertAll(List<DbRecord> records);

    /**
     * Room matches the row by primary key, so pass a record read from the table; one still holding
     * id 0 removes nothing.
     */
    @Delete
    void delete(DbRecord record);
}
