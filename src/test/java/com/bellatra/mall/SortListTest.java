/*
 * Opens the keyword and type list screens, drives paging, pull-to-refresh and the three sort tabs,
 * and checks rows against the catalogue through Shop. Helpers read the adapter's DbBean rows, ask
 * for the next page by scrolling to the last row and poll with Looping.waitUntil; sort order is
 * checked by re-sorting a copy with the two comparators. Pages hold 10 rows, so a total of 14
 * means a second page of 4.
 */
package com.bellatra.mall;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bellatra.mall.base.AppConfig;
import com.bellatra.mall.base.BaseActivity;
import com.bellatra.mall.model.DbBean;
import com.bellatra.mall.stub.ShopRunner;
import com.bellatra.mall.ui.activity.SortListActivity;
import com.bellatra.mall.ui.activity.TypeListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.bellatra.mall.Looping.idleFor;
import static com.bellatra.mall.Shop.itemIds;
import static com.bellatra.mall.Looping.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopRunner.class)
public class SortListTest {

    /**
     * Both parse the row's strings, so a non-numeric itemsale or discount throws
     * NumberFormatException; sales order is highest first, price order lowest first.
     */
    private static final Comparator<DbBean> BY_SALES = Comparator.comparingLong((DbBean b) -> Long.parseLong(b.getItemsale())).reversed();
    private static final Comparator<DbBean> BY_PRICE = Comparator.comparingDouble(b -> Double.parseDouble(b.getDiscount()));

    /** Job 6: keyword (and cid) results, paging, refresh, the three tabs with the price arrows, the empty view. */
    @Test
    public void searchResults() throws Exception {
        SortListActivity list = open(SortListActivity.class, new Intent().putExtra("title", "女"));
        waitUntil("first page", () -> data(list).size() == 10);
        for (DbBean b : data(list)) {
            assertTrue(b.getItemtitle(), b.getItemtitle().contains("女") || b.getItemshorttitle().contains("女"));
        }
        List<String> firstPage = itemIds(data(list));
        // A second page of 4 brings the total to 14; after the refresh the list is back to the
        // same 10 ids in the same order.
        loadMore(list, 14);
        refresh(list);
        waitUntil("first page again", () -> data(list).size() == 10);
        assertEquals(firstPage, itemIds(data(list)));

        sortsBySalesAndPriceBothWays(list);

        SortListActivity inCid = open(SortListActivity.class, new Intent().putExtra("title", "男").putExtra("cid", 2));
        waitUntil("cid 2", () -> data(inCid).size() > 0);
        // Compared right after the first non-empty load, so every catalogue match for cid 2 and 男
        // must arrive in that load, in catalogue order.
        assertEquals(Shop.ids(p -> p.get("cid").getAsInt() == 2 && p.get("itemtitle").getAsString().contains("男")), itemIds(data(inCid)));

        SortListActivity none = open(SortListActivity.class, new Intent().putExtra("title", "没有这种商品"));
        waitUntil("empty view", () -> adapter(none).getEmptyView() != null);
        assertEquals(0, data(none).size());
    }

    /**
     * Typed to BaseActivity so both list screens share it; each step waits for a full page of 10
     * in the new order, and the price tab's second click flips from ascending with the up arrow to
     * descending with the down arrow.
     */
    private static void sortsBySalesAndPriceBothWays(BaseActivity list) {
        click(list, R.id.tab_sales);
        waitUntil("by sales", () -> data(list).size() == 10 && isSorted(data(list), BY_SALES));
        click(list, R.id.tab_price);
        waitUntil("price up", () -> data(list).size() == 10 && isSorted(data(list), BY_PRICE));
        assertEquals(R.mipmap.ic_up_red, priceArrow(list));
        click(list, R.id.tab_price);
        waitUntil("price down", () -> data(list).size() == 10 && isSorted(data(list), BY_PRICE.reversed()));
        assertEquals(R.mipmap.ic_down_red, priceArrow(list));
    }

    /** Job 7: type lists load by type, page, and sort through their own tab code. */
    @Test
    public void typeList() {
        TypeListActivity list = open(TypeListActivity.class, new Intent().putExtra("title", "9.9包邮").putExtra("type", 3));
        waitUntil("first page", () -> data(list).size() == 10);
        // Type 3 has 11 products, so the second page holds 1; the loaded ids must equal the
        // catalogue's type-3 products in order.
        loadMore(list, 11);
        assertEquals(Shop.ids(p -> Shop.has(p, "types", 3)), itemIds(data(list)));
        sortsBySalesAndPriceBothWays(list);
    }

    /** Sort tab rules: re-selecting reloads nothing, a new sort replaces the list from page 1, the price arrow toggles back. */
    @Test
    public void sortTabRules() {
        SortListActivity list = open(SortListActivity.class, new Intent().putExtra("title", "女"));
        waitUntil("first page", () -> data(list).size() == 10);
        loadMore(list, 14);
        List<DbBean> all = new ArrayList<>(data(list));

        // tab_normal is already selected; after 500 ms of looper time the 14 rows are unchanged,
        // so re-selecting loaded nothing.
        click(list, R.id.tab_normal);
        idleFor(500);
        assertEquals(itemIds(all), itemIds(data(list)));

        click(list, R.id.tab_sales);
        waitUntil("by sales", () -> data(list).size() == 10);
        // All 14 keyword rows are loaded, so sorting them locally by sales gives the top 10 that
        // the first sales page must match.
        all.sort(BY_SALES);
        assertEquals(itemIds(all.subList(0, 10)), itemIds(data(list)));
        loadMore(list, 14);
        click(list, R.id.tab_sales);
        idleFor(500);
        assertEquals(14, data(list).size());

        click(list, R.id.tab_price);
        waitUntil("price up", () -> data(list).size() == 10 && isSorted(data(list), BY_PRICE));
        // Two more clicks toggle to descending and back, leaving the up arrow; choosing the normal
        // tab resets the arrow to plain ic_down.
        click(list, R.id.tab_price);
        click(list, R.id.tab_price);
        assertEquals(R.mipmap.ic_up_red, priceArrow(list));
        click(list, R.id.tab_normal);
        assertEquals(R.mipmap.ic_down, priceArrow(list));
    }

    /**
     * Job 21: a failed page toasts the server error and leaves the loaded rows as they were; a list
     * emptied for a new sort scrolls without a crash, and back closes the loading dialog left by a failed request.
     */
    @Test
    public void failedPageKeepsTheList() throws Exception {
        SortListActivity list = open(SortListActivity.class, new Intent().putExtra("title", "女"));
        waitUntil("first page", () -> data(list).size() == 10);
        List<String> before = itemIds(data(list));
        // Inside ShopRunner.offline the scroll asks for page 2; the toast must carry AppConfig's
        // server error message, and the first 10 rows must survive.
        ShopRunner.offline(() -> {
            scrollToEnd(list);
            waitUntil("error toast", () -> ShadowToast.getLatestToast() != null
                    && AppConfig.INSTANCE.getServerErrorMsg().equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));
        });
        assertEquals(before, itemIds(data(list)));

        ShopRunner.offline(() -> {
            ShadowToast.reset();
            // The sales click starts a new load that fails; the upward scroll then runs against
            // the emptied list, and the loading dialog stays up until back is pressed.
            click(list, R.id.tab_sales);
            ((RecyclerView) list.findViewById(R.id.recycleView)).scrollBy(0, -2000);
            waitUntil("error toast", () -> ShadowToast.getLatestToast() != null);
        });
        assertTrue(list.getDialog().isShowing());
        list.getDialog().onBackPressed();
        assertFalse(list.getDialog().isShowing());
    }

    static <T extends BaseActivity> T open(Class<T> type, Intent intent) {
        // setClass fills in the component, so callers pass a bare Intent carrying only extras.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * The cast is unchecked: both list screens are assumed to hold a BaseQuickAdapter of DbBean on
     * recycleView.
     */
    @SuppressWarnings("unchecked")
    static BaseQuickAdapter<DbBean, ?> adapter(BaseActivity activity) {
        return (BaseQuickAdapter<DbBean, ?>) ((RecyclerView) activity.findViewById(R.id.recycleView)).getAdapter();
    }

    static List<DbBean> data(BaseActivity activity) {
        return adapter(activity).getData();
    }

    private static void scrollToEnd(BaseActivity activity) {
        ((RecyclerView) activity.findViewById(R.id.recycleView)).scrollToPosition(data(activity).size() - 1);
    }

    /**
     * Scrolling to the last row is what requests the next page; the wait ends only when the list
     * holds exactly total rows.
     */
    private static void loadMore(BaseActivity activity, int total) {
        scrollToEnd(activity);
        waitUntil("next page", () -> data(activity).size() == total);
    }

    /** Pulls the list down from its top, as the user does. */
    private static void refresh(BaseActivity activity) throws Exception {
        ((RecyclerView) activity.findViewById(R.id.recycleView)).scrollToPosition(0);
        // Idles 100 ms after scrolling to the top, then calls the layout's private mListener
        // directly through reflection; a renamed field would throw NoSuchFieldException.
        idleFor(100);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipeRefreshLayout))).onRefresh();
    }

    private static void click(BaseActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static int priceArrow(BaseActivity activity) {
        // Index 2 of getCompoundDrawables is the right-hand drawable; its shadow reports the
        // resource it was created from, which the tests compare with the arrow mipmaps.
        return shadowOf(((RadioButton) activity.findViewById(R.id.tab_price)).getCompoundDrawables()[2]).getCreatedFromResId();
    }

    /**
     * The copy holds the same objects, so equals matches by identity even without an overridden
     * equals, and the stable sort leaves ties in place, so rows with equal keys pass in any order.
     */
    private static boolean isSorted(List<DbBean> list, Comparator<DbBean> order) {
        List<DbBean> sorted = new ArrayList<>(list);
        sorted.sort(order);
        return sorted.equals(list);
    }
}
