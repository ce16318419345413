/*
 * Room builds both tables from the two entities, each with ProductRecord's three columns, and
 * implements the two DAO getters. Changing an entity requires raising the version, and
 * exportSchema false writes no schema file.
 */
package com.bellatra.mall.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

/**
 * The favourites ("collection") and the footprint history ("history") in one database. Room
 * generates the implementation; open it through RecordStore.
 */
@Database(entities = {DbRecord.class, HistoryEntity.class}, version = 1, exportSchema = false)
public abstract class RecordDatabase extends RoomDatabase {

    public abstract RecordDao recordDao();

    public abstract CollectionDao collectionDao();
}
