package com.bellatra.mall.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.bellatra.mall.R;
import com.bellatra.mall.Shop;
import com.bellatra.mall.adapter.ProductSelectAdapter;
import com.bellatra.mall.stub.ShopRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static com.bellatra.mall.Looping.idleFor;
import static com.bellatra.mall.Looping.waitUntil;
import static org.junit.Assert.assertEquals;

@RunWith(ShopRunner.class)
public class SelectActivityTest {

    /** Job 9 and the paging rule: each page asks from the last answer's min_id, and code 0 ends load more. */
    @Test
    public void selectPagesByMinIdUntilCodeZero() {
        SelectActivity activity = Robolectric.buildActivity(SelectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        ProductSelectAdapter adapter = (ProductSelectAdapter) list.getAdapter();
        waitUntil("first page", () -> adapter.getData().size() == 10);
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil("second page", () -> adapter.getData().size() == 12);
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil("answer with code 0", () -> Shop.requests("getSelect").size() == 3);
        idleFor(500);
        assertEquals(Shop.ids(p -> p.has("select")), Shop.itemIds(adapter.getData()));

        list.setItemViewCacheSize(0);
        list.scrollToPosition(0);
        idleFor(200);
        list.scrollToPosition(adapter.getItemCount() - 1);
        idleFor(500);
        assertEquals(Arrays.asList("min_id=1", "min_id=11", "min_id=21"), Shop.requests("getSelect"));
    }
}
