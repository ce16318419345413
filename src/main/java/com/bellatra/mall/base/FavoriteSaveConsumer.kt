/*
 * Rx consumer that saves the DbRecord it holds, as a collection entry, through the RecordStore it
 * receives.
 */
package com.bellatra.mall.base

import com.bellatra.mall.db.DbRecord
import com.bellatra.mall.db.RecordStore
import io.reactivex.functions.Consumer

class FavoriteSaveConsumer(private val dbRecord: DbRecord) : Consumer<RecordStore> {

    override fun accept(t: RecordStore) {
        t.saveCollection(dbRecord)
    }
}
