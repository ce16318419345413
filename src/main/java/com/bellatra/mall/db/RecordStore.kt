/*
 * Wraps a Room database that has two DAOs, one for history entries and one for collection entries,
 * behind a single shared instance. Saving one entry first looks up an existing row by product id
 * and deletes it, then inserts, so each product id keeps one row. Bulk saves insert the whole list
 * without that check. Paged loads return RxJava Singles, while find, save and delete run
 * synchronously on the caller's thread. Room rejects such queries on the main thread unless
 * allowed, and this builder does not allow them.
 */
package com.bellatra.mall.db

import android.arch.persistence.room.Room
import android.content.Context
import io.reactivex.Single

class RecordStore {

    companion object {

        @Volatile
        private var instance: RecordStore? = null

        /**
         * The volatile field lets the first check skip the lock once the instance is set. The
         * second check inside the lock stops two racing threads from each building a database.
         */
        fun getInstance(context: Context): RecordStore {
            if (instance == null) {
                synchronized(RecordStore::class) {
                    if (instance == null) {
                        instance = RecordStore(context)
                    }
                }
            }

            return instance!!
        }

    }

    private val database: RecordDatabase

    private val dbName = "record.db"

    constructor(context: Context) {
        database = Room.databaseBuilder(context, RecordDatabase::class.java, dbName).build()
    }

    fun findRecord(productId: String): HistoryEntity? {
        return database.recordDao().findByProductId(productId)
    }

    fun loadRecords(page: Int): Single<List<HistoryEntity>> {
        return database.recordDao().loadPage(page)
    }

    fun saveRecord(record: HistoryEntity) {
        // A null productId throws NullPointerException here, before any database work.
        val productId = record.productId!!
        val find = findRecord(productId)
        // Deleting the old row first means a product saved again ends up as a freshly inserted
        // row, not as an update of the old one.
        if (find != null) {
            deleteRecord(find)
        }

        database.recordDao().insert(record)
    }

    fun saveCollection(collection: DbRecord) {
        val productId = collection.productId!!
        val find = findCollection(productId)
        if (find != null) {
            deleteCollection(find)
        }

        database.collectionDao().insert(collection)
    }

    fun saveRecords(records: ArrayList<HistoryEntity>) {
        // Unlike saveRecord, there is no lookup or delete here.
        database.recordDao().insertAll(records)
    }

    fun findCollection(productId: String): DbRecord? {
        return database.collectionDao().findByProductId(productId)
    }

    fun loadCollections(page: Int): Single<List<DbRecord>> {
        return database.collectionDao().loadPage(page)
    }

    fun saveCollections(collections: ArrayList<DbRecord>) {
        database.collectionDao().insertAll(collections)
    }

    fun deleteRecord(record: HistoryEntity) {
        database.recordDao().delete(record)
    }

    fun deleteCollection(collection: DbRecord) {
        database.collectionDao().delete(collection)
    }

}
