/*
 * Opens BannerListActivity through open(), which builds it with id and title extras and returns
 * the grid's ProductSelectAdapter. The loaded items are then compared with Shop's expected
 * products for that banner. A known id must fill the grid with no empty view; an unknown id must
 * leave the data empty and set the empty view.
 */
package com.bellatra.mall.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bellatra.mall.R;
import com.bellatra.mall.Shop;
import com.bellatra.mall.adapter.ProductSelectAdapter;
import com.bellatra.mall.stub.ShopRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.bellatra.mall.Looping.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(ShopRunner.class)
public class BannerListActivityTest {

    /** Job 8: a banner's products fill the grid; an unknown banner id shows the empty view. */
    @Test
    public void bannerProductsOrTheEmptyView() {
        ProductSelectAdapter grid = open("2001", "夏日清凉节");
        waitUntil("banner products", () -> !grid.getData().isEmpty());
        // The id lists are compared in order, so the grid must keep the server's product order.
        assertEquals(Shop.subjectItems("2001"), Shop.itemIds(grid.getData()));
        assertNull(grid.getEmptyView());

        ProductSelectAdapter none = open("9999", "无");
        // The empty view appears only after the request answers, so it is waited for, not checked
        // at once.
        waitUntil("empty view", () -> none.getEmptyView() != null);
        assertTrue(none.getData().isEmpty());
        // With no data the adapter still counts one item: the empty view's row.
        assertEquals(1, none.getItemCount());
    }

    private static ProductSelectAdapter open(String id, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerListActivity.class)
                .putExtra("id", id).putExtra("title", title);
        BannerListActivity activity = Robolectric.buildActivity(BannerListActivity.class, intent).setup().get();
        return (ProductSelectAdapter) ((RecyclerView) activity.findViewById(R.id.recycleView)).getAdapter();
    }
}
