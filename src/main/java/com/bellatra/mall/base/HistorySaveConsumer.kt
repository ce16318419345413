/*
 * Rx consumer that writes the HistoryEntity it holds as a record into the RecordStore it receives.
 */
package com.bellatra.mall.base

import com.bellatra.mall.db.HistoryEntity
import com.bellatra.mall.db.RecordStore
import io.reactivex.functions.Consumer

class HistorySaveConsumer(private val historyEntity: HistoryEntity) : Consumer<RecordStore> {

    override fun accept(t: RecordStore) {
        t.saveRecord(historyEntity)
    }

}
