/*
 * Loads HotGoodActivity, waits for a first page of ten items, scrolls to the last row to load the
 * next page, then compares every loaded item id with Shop's hot products.
 */
package com.bellatra.mall.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.bellatra.mall.R;
import com.bellatra.mall.Shop;
import com.bellatra.mall.adapter.HotGoodAdapter;
import com.bellatra.mall.model.HotList;
import com.bellatra.mall.stub.ShopRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.bellatra.mall.Looping.waitUntil;
import static org.junit.Assert.assertEquals;

@RunWith(ShopRunner.class)
public class HotGoodActivityTest {

    /** Job 11: the hot list's groups fill the grid, page after page, each product once. */
    @Test
    public void hotListLoadsEveryPage() {
        HotGoodActivity activity = Robolectric.buildActivity(HotGoodActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        HotGoodAdapter adapter = (HotGoodAdapter) list.getAdapter();
        waitUntil("first page", () -> adapter.getData().size() == 10);
        list.scrollToPosition(adapter.getItemCount() - 1);
        // Only more than ten is awaited, so the test also holds when the second page is the last
        // and is short.
        waitUntil("second page", () -> adapter.getData().size() > 10);
        List<String> ids = new ArrayList<>();
        for (HotList.DataBean.ItemDataBean item : adapter.getData()) {
            ids.add(item.getItemid());
        }
        List<String> expected = Shop.ids(p -> p.has("hot"));
        // Both lists are sorted, so order does not matter, but a duplicated or missing product
        // still fails.
        Collections.sort(expected);
        Collections.sort(ids);
        assertEquals(expected, ids);
    }
}
