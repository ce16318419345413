/*
 * Robolectric test of the footprint screen against the history table in Room. It reuses
 * CollectionTest's json, ids and row helpers, since this screen also uses CollectionListAdapter.
 * It seeds records, waits for paging, drives the manage and delete buttons, and checks both the
 * list and the store.
 */
package com.bellatra.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bellatra.mall.adapter.CollectionListAdapter;
import com.bellatra.mall.db.HistoryEntity;
import com.bellatra.mall.db.RecordStore;
import com.bellatra.mall.stub.ShopRunner;
import com.bellatra.mall.ui.activity.FootActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.bellatra.mall.CollectionTest.ids;
import static com.bellatra.mall.CollectionTest.row;
import static com.bellatra.mall.Looping.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopRunner.class)
public class FootTest {

    /** Job 15: the footprint list pages the history store, deletes the ticked entry from Room (a cancelled tick is dropped), and its back button closes it. */
    @Test
    public void footprintsPageDeleteAndClose() {
        RecordStore store = RecordStore.Companion.getInstance(RuntimeEnvironment.getApplication());
        OffMain.run(() -> {
            // Eleven footprints, 800011 through 800021, so the first page ends at 800012 and the
            // second page holds only 800011.
            for (int i = 1; i <= 11; i++) {
                HistoryEntity record = new HistoryEntity();
                record.setProductId("8000" + (10 + i));
                record.setJson(CollectionTest.json(record.getProductId()));
                store.saveRecord(record);
            }
        });
        FootActivity activity = Robolectric.buildActivity(FootActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        CollectionListAdapter adapter = (CollectionListAdapter) list.getAdapter();
        waitUntil("first page", () -> adapter.getData().size() == 10);
        assertEquals("800021", ids(adapter).get(0));
        // Binding the last row of the first page asks for the next page.
        row(list, 9);
        waitUntil("second page", () -> adapter.getData().size() == 11);

        activity.findViewById(R.id.tvManage).performClick();
        row(list, 2).getView(R.id.imgCollection).performClick();
        // The next two presses turn the mode off and on again, which must clear the tick on row 2.
        activity.findViewById(R.id.tvManage).performClick();
        activity.findViewById(R.id.tvManage).performClick();
        assertEquals(R.mipmap.ic_check_unselect_36, shadowOf(((ImageView) row(list, 2).getView(R.id.imgCollection)).getDrawable()).getCreatedFromResId());
        // Row 2 holds 800019; ticking it again makes it the only row to delete.
        row(list, 2).getView(R.id.imgCollection).performClick();
        activity.findViewById(R.id.tvDelete).performClick();
        waitUntil("list after delete", () -> adapter.getData().size() == 10 && !ids(adapter).contains("800019"));
        assertNull(OffMain.call(() -> store.findRecord("800019")));
        // Its neighbour 800018 stays stored, and the delete button is hidden afterwards.
        assertNotNull(OffMain.call(() -> store.findRecord("800018")));
        assertEquals(View.GONE, activity.findViewById(R.id.tvDelete).getVisibility());

        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
