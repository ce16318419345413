/*
 * Calls RecordStore directly for HistoryEntity footprints, loaded in pages newest first, and for
 * DbRecord collections. Every store call runs through OffMain, and a local expected list mirrors
 * the order the store should return.
 */
package com.bellatra.mall;

import com.bellatra.mall.db.DbRecord;
import com.bellatra.mall.db.HistoryEntity;
import com.bellatra.mall.db.RecordStore;
import com.bellatra.mall.stub.ShopRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(ShopRunner.class)
public class RecordStoreTest {

    private static HistoryEntity record(String id) {
        HistoryEntity e = new HistoryEntity();
        e.setProductId(id);
        e.setJson("{\"itemid\":\"" + id + "\"}");
        return e;
    }

    private static List<String> ids(List<HistoryEntity> page) {
        List<String> ids = new ArrayList<>();
        for (HistoryEntity e : page) {
            ids.add(e.getProductId());
        }
        return ids;
    }

    /** RecordStore rules: one entry per product (saving again moves it to the front), pages of 10 newest first, delete. */
    @Test
    public void oneEntryPerProductPagesOfTenNewestFirstAndDelete() {
        RecordStore store = RecordStore.Companion.getInstance(RuntimeEnvironment.getApplication());
        List<String> expected = new ArrayList<>();
        // Inserting each id at the front mirrors newest-first order, ending as p12 down to p1; the
        // list is filled on the worker, and the Future.get inside OffMain makes those writes
        // visible to this thread.
        OffMain.run(() -> {
            for (int i = 1; i <= 12; i++) {
                store.saveRecord(record("p" + i));
                expected.add(0, "p" + i);
            }
        });
        // With pages of 10, page 0 holds p12 to p3 and page 1 holds p2 and p1.
        assertEquals(expected.subList(0, 10), ids(OffMain.call(() -> store.loadRecords(0).blockingGet())));
        assertEquals(expected.subList(10, 12), ids(OffMain.call(() -> store.loadRecords(1).blockingGet())));

        // Saving p1 again moves it to the front: page 0 becomes p1 then p12 to p4, page 1 is p3
        // and p2, and the total stays 12, so no duplicate row was added.
        OffMain.run(() -> store.saveRecord(record("p1")));
        expected.remove("p1");
        expected.add(0, "p1");
        assertEquals(expected.subList(0, 10), ids(OffMain.call(() -> store.loadRecords(0).blockingGet())));
        assertEquals(expected.subList(10, 12), ids(OffMain.call(() -> store.loadRecords(1).blockingGet())));

        // findRecord and deleteRecord run in one worker call; once p1 is gone the newest entry is
        // p12 again.
        OffMain.run(() -> store.deleteRecord(store.findRecord("p1")));
        assertNull(OffMain.call(() -> store.findRecord("p1")));
        assertEquals("p12", OffMain.call(() -> store.loadRecords(0).blockingGet()).get(0).getProductId());

        DbRecord favourite = new DbRecord();
        favourite.setProductId("p1");
        DbRecord again = new DbRecord();
        again.setProductId("p1");
        // Two distinct DbRecord objects with the same product id leave one collection entry, so
        // uniqueness goes by product id, not object identity.
        OffMain.run(() -> {
            store.saveCollection(favourite);
            store.saveCollection(again);
        });
        assertEquals(1, OffMain.call(() -> store.loadCollections(0).blockingGet()).size());
        OffMain.run(() -> store.deleteCollection(store.findCollection("p1")));
        assertEquals(0, OffMain.call(() -> store.loadCollections(0).blockingGet()).size());
    }
}
