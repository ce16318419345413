/*
 * Before each test, openHome builds HomeActivity and walks MainFragment's child fragments to find
 * HomeTabFragment, keeping its view as page and the application's shadow for reading started
 * intents. The first test taps the banner, the eight type icons and the three entries, checking
 * each started activity and its extras, then checks today's grid. The second pages the product
 * list, uses back-to-top, and calls the refresh listener directly while scrolling.
 */
package com.bellatra.mall.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bellatra.mall.R;
import com.bellatra.mall.Shop;
import com.bellatra.mall.adapter.ProductListAdapter;
import com.bellatra.mall.adapter.ProductSelectAdapter;
import com.bellatra.mall.stub.ShopRunner;
import com.bellatra.mall.ui.activity.BannerListActivity;
import com.bellatra.mall.ui.activity.FastBuyActivity;
import com.bellatra.mall.ui.activity.HomeActivity;
import com.bellatra.mall.ui.activity.HotGoodActivity;
import com.bellatra.mall.ui.activity.SelectActivity;
import com.bellatra.mall.ui.activity.TypeListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.List;

import static com.bellatra.mall.Looping.idleFor;
import static com.bellatra.mall.Looping.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopRunner.class)
public class HomeTabFragmentTest {

    /**
     * Stays null if no HomeTabFragment is found, so every test then fails at its first lookup.
     */
    private View page;
    private ShadowApplication app;

    @Before
    public void openHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        app = shadowOf(RuntimeEnvironment.getApplication());
        // HomeTabFragment is nested: it lives in MainFragment's child fragment manager, not in the
        // activity's.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof HomeTabFragment) {
                        page = child.getView();
                    }
                }
            }
        }
    }

    /** Job 3: the banner, the eight type icons, the three entries and today's grid of the home page. */
    @Test
    public void headerOpensBannerTypeAndEntryScreens() {
        // The banner's first child is taken as the container of its page views.
        ViewGroup bannerPages = (ViewGroup) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        waitUntil("banner", () -> bannerPages.getChildCount() > 0);
        bannerPages.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only the
        // next start.
        Intent banner = app.getNextStartedActivity();
        assertEquals(BannerListActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("2001", banner.getStringExtra("id"));
        assertEquals("夏日清凉节", banner.getStringExtra("title"));

        RecyclerView icons = page.findViewById(R.id.recycleSrot);
        // Expected type extras in icon order; they do not run plainly from 1 to 8.
        int[] types = {1, 2, 3, 4, 5, 8, 9, 7};
        for (int i = 0; i < types.length; i++) {
            // Icons are tapped without a wait, so they must already be laid out when setup()
            // returns.
            icons.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent type = app.getNextStartedActivity();
            assertEquals(TypeListActivity.class.getName(), type.getComponent().getClassName());
            assertEquals(types[i], type.getIntExtra("type", 0));
        }

        int[] entries = {R.id.select, R.id.quick, R.id.good};
        Class<?>[] screens = {SelectActivity.class, FastBuyActivity.class, HotGoodActivity.class};
        for (int i = 0; i < entries.length; i++) {
            page.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), app.getNextStartedActivity().getComponent().getClassName());
        }

        RecyclerView today = page.findViewById(R.id.recycleTodayBuy);
        // Waits until the grid holds a ProductSelectAdapter before its data is read.
        waitUntil("today's grid", () -> today.getAdapter() instanceof ProductSelectAdapter);
        assertEquals(Shop.ids(p -> p.has("worth")), Shop.itemIds(((ProductSelectAdapter) today.getAdapter()).getData()));
    }

    /** Job 3: the category-0 list pages by min_id, a pull restarts at page 1 (a scroll meanwhile is safe), and back-to-top shows after row 5. */
    @Test
    public void productListPagesRefreshesAndScrollsBackToTop() throws Exception {
        RecyclerView list = page.findViewById(R.id.recycleView);
        ProductListAdapter adapter = (ProductListAdapter) list.getAdapter();
        // Every product in Shop's order; pages are checked as leading slices of this list.
        List<String> all = Shop.ids(p -> true);
        waitUntil("first page", () -> adapter.getData().size() == 10);
        View top = page.findViewById(R.id.ivProductTop);
        assertEquals(View.GONE, top.getVisibility());
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil("second page", () -> adapter.getData().size() == 20);
        // Pages 1 and 2 together are the first 20 products, in order.
        assertEquals(all.subList(0, 20), Shop.itemIds(adapter.getData()));
        // At row 20 the list is well past row 5, so back-to-top is showing.
        assertEquals(View.VISIBLE, top.getVisibility());

        top.performClick();
        idleFor(100);
        // The tap jumps to row 0, and being back at the top hides the button again.
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.GONE, top.getVisibility());

        SwipeRefreshLayout swipe = page.findViewById(R.id.swipeRefreshLayout);
        // The refresh listener is read by reflection from SwipeRefreshLayout's private field and
        // then called as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is set first, as a pull would do, so the wait below can see the app clear it
        // when the refresh ends.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // A scroll during the refresh must not leave extra pages behind; afterwards the list must
        // be exactly page 1.
        list.scrollBy(0, 2000);
        waitUntil("refreshed", () -> !swipe.isRefreshing());
        assertEquals(all.subList(0, 10), Shop.itemIds(adapter.getData()));
    }
}
