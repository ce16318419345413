/*
 * Robolectric tests of the favourites screens against the store from RecordStore.getInstance.
 * Helpers seed favourites as DbRecord rows holding DbBean JSON, read item ids out of
 * CollectionListAdapter, bind rows by hand to click their views, and fire a pull-to-refresh. The
 * tests then wait with waitUntil for each asynchronous load. json, ids and row are shared with
 * FootTest.
 */
package com.bellatra.mall;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellatra.mall.adapter.CollectionListAdapter;
import com.bellatra.mall.db.DbRecord;
import com.bellatra.mall.db.RecordStore;
import com.bellatra.mall.model.CollectionBean;
import com.bellatra.mall.model.DbBean;
import com.bellatra.mall.stub.ShopRunner;
import com.bellatra.mall.ui.activity.CollectionActivity;
import com.bellatra.mall.ui.activity.HomeActivity;
import com.bellatra.mall.ui.activity.ProductDetailActivity;
import com.bellatra.mall.ui.fragment.CollectFragment;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static com.bellatra.mall.Looping.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopRunner.class)
public class CollectionTest {

    /**
     * Only the id, short title, price and discount are set; ids later reads the id back through
     * CollectionBean.
     */
    static String json(String id) {
        DbBean bean = new DbBean();
        bean.setItemid(id);
        bean.setItemshorttitle("商品" + id);
        bean.setItemprice("20");
        bean.setDiscount("15");
        return new Gson().toJson(bean);
    }

    private static void favourite(RecordStore store, String id) {
        DbRecord record = new DbRecord();
        record.setProductId(id);
        record.setJson(json(id));
        OffMain.run(() -> store.saveCollection(record));
    }

    /**
     * Returns the ids in the adapter's current order.
     */
    static List<String> ids(CollectionListAdapter adapter) {
        List<String> ids = new ArrayList<>();
        for (CollectionBean item : adapter.getData()) {
            ids.add(item.getBean().getItemid());
        }
        return ids;
    }

    /**
     * Creates and binds a holder for the position without laying out the list, so its views can be
     * clicked and read directly.
     */
    static BaseViewHolder row(RecyclerView list, int position) {
        CollectionListAdapter adapter = (CollectionListAdapter) list.getAdapter();
        BaseViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Reads the private mListener field by reflection and calls it after setRefreshing(true), as a
     * real swipe would; a renamed field fails with NoSuchFieldException.
     */
    static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Job 14: stored favourites ten a page, load more, manage mode (cancel drops the ticks), delete of the ticked ones, refresh, and a row opens its detail. */
    @Test
    public void collectionPagesManagesDeletesAndOpens() throws Exception {
        RecordStore store = RecordStore.Companion.getInstance(RuntimeEnvironment.getApplication());
        // Twelve favourites, 700011 through 700022. Each later one gets a higher id, so 700022
        // heads the list.
        for (int i = 1; i <= 12; i++) {
            favourite(store, "7000" + (10 + i));
        }
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_back).getVisibility());
        RecyclerView list = activity.findViewById(R.id.recycleView);
        waitUntil("first page", () -> list.getAdapter() != null && ((CollectionListAdapter) list.getAdapter()).getData().size() == 10);
        CollectionListAdapter adapter = (CollectionListAdapter) list.getAdapter();
        assertEquals("700022", ids(adapter).get(0));
        // Binding row 9, the last row of the first page, is what asks for the next page, which
        // brings the last two favourites.
        row(list, 9);
        waitUntil("second page", () -> adapter.getData().size() == 12);
        assertEquals("700011", ids(adapter).get(11));

        TextView manage = activity.findViewById(R.id.tvManage);
        TextView delete = activity.findViewById(R.id.tvDelete);
        // Three presses turn manage mode on, off and on again; the tick made in between must be
        // gone afterwards.
        manage.performClick();
        row(list, 1).getView(R.id.imgCollection).performClick();
        manage.performClick();
        manage.performClick();
        assertEquals(R.mipmap.ic_check_unselect_36, shadowOf(((ImageView) row(list, 1).getView(R.id.imgCollection)).getDrawable()).getCreatedFromResId());
        assertEquals("取消", manage.getText().toString());
        assertEquals(View.VISIBLE, delete.getVisibility());
        View tick = row(list, 1).getView(R.id.imgCollection);
        assertEquals(View.VISIBLE, tick.getVisibility());
        tick.performClick();
        // Ticks rows 1 and 3, which hold 700021 and 700019 while 700022 is at row 0.
        row(list, 3).getView(R.id.imgCollection).performClick();
        delete.performClick();
        // Twelve minus two leaves ten, and both favourites must also be gone from Room while their
        // neighbour 700020 stays.
        waitUntil("list after delete", () -> adapter.getData().size() == 10 && !ids(adapter).contains("700021"));
        assertFalse(ids(adapter).contains("700019"));
        assertNull(OffMain.call(() -> store.findCollection("700021")));
        assertNull(OffMain.call(() -> store.findCollection("700019")));
        assertNotNull(OffMain.call(() -> store.findCollection("700020")));
        assertEquals("管理", manage.getText().toString());
        assertEquals(View.GONE, delete.getVisibility());

        favourite(store, "700030");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout);
        // A favourite added after the load appears only once the refresh reloads from the store,
        // and the spinner must stop.
        pull(refresh);
        waitUntil("refreshed", () -> !refresh.isRefreshing() && ids(adapter).get(0).equals("700030"));

        // A row tap opens the detail screen with the row's product id and the isCollection flag
        // set.
        row(list, 0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("700030", next.getStringExtra("product_id"));
        assertTrue(next.getBooleanExtra("isCollection", false));
    }

    /** Job 14: the collection tab shows the empty view with no favourites and reloads the store each time it is shown. */
    @Test
    public void collectionTabShowsEmptyViewThenReloads() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvCollect).performClick();
        CollectFragment page = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectFragment) {
                page = (CollectFragment) f;
            }
        }
        View root = page.getView();
        assertEquals(View.GONE, root.findViewById(R.id.img_back).getVisibility());
        RecyclerView list = root.findViewById(R.id.recycleView);
        waitUntil("empty view", () -> list.getAdapter() != null && ((CollectionListAdapter) list.getAdapter()).getEmptyView() != null);
        // With no favourites, the adapter counts its empty view as the only item.
        assertEquals(1, list.getAdapter().getItemCount());

        favourite(RecordStore.Companion.getInstance(RuntimeEnvironment.getApplication()), "700040");
        // Switching to another tab and back must reload, which picks up the favourite stored in
        // between.
        home.findViewById(R.id.tvMain).performClick();
        home.findViewById(R.id.tvCollect).performClick();
        waitUntil("stored favourite", () -> ids((CollectionListAdapter) list.getAdapter()).contains("700040"));
    }

    /** Job 14: leaving the collection while its page is still being read drops the answer instead of touching the gone view. */
    @Test
    public void leavingBeforeThePageIsReadDropsTheAnswer() throws Exception {
        CountDownLatch held = new CountDownLatch(1);
        ExecutorService io = Executors.newSingleThreadExecutor();
        // Occupies the only io thread until the latch opens, so the page read queued behind it
        // cannot finish while the activity lives.
        io.execute(() -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        List<Throwable> errors = new ArrayList<>();
        // Errors that RxJava cannot deliver go to this list instead of the default handler. With
        // Schedulers.io redirected, the read waits in the executor.
        RxJavaPlugins.setErrorHandler(errors::add);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        try {
            // The activity is created and destroyed while its read is still queued.
            Robolectric.buildActivity(CollectionActivity.class).setup().pause().stop().destroy();
            held.countDown();
            io.shutdown();
            assertTrue(io.awaitTermination(5, TimeUnit.SECONDS));
            Looping.idleFor(100);
        } finally {
            // Reset in finally, so the hooks do not carry over into other tests even when an
            // assertion fails.
            RxJavaPlugins.reset();
        }
        // The list must be empty: nothing was reported after the view was gone.
        assertEquals(new ArrayList<Throwable>(), errors);
    }
}
