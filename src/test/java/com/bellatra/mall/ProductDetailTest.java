/*
 * Opens ProductDetailActivity or a banner list through Robolectric and checks what the screen
 * shows once its requests finish, which intents it starts and what it writes to RecordStore. Rows
 * of the RecyclerView are created and bound by hand from the adapter so their views can be read
 * directly. Store reads go through OffMain.call off the main thread, and Looping.waitUntil covers
 * both the network responses and the asynchronous saves.
 */
package com.bellatra.mall;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellatra.mall.adapter.ProductSelectAdapter;
import com.bellatra.mall.base.AppSdk;
import com.bellatra.mall.db.RecordStore;
import com.bellatra.mall.stub.ShopRunner;
import com.bellatra.mall.ui.activity.BannerListActivity;
import com.bellatra.mall.ui.activity.CollectionActivity;
import com.bellatra.mall.ui.activity.ProductDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static com.bellatra.mall.Looping.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopRunner.class)
public class ProductDetailTest {

    /**
     * The id travels in the product_id extra; setup() takes the activity through create, start and
     * resume before it is returned.
     */
    private static ProductDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("product_id", id);
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /**
     * Formats epoch seconds in the JVM's default zone with the yyyy/MM/dd HH:mm:ss pattern, so the
     * expected time text is built the same way in any zone.
     */
    private static String seconds(long s) {
        return DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss").format(Instant.ofEpochSecond(s).atZone(ZoneId.systemDefault()));
    }

    /** Job 13: header, images and coupon from the two requests; links open in the browser or Taobao; collect saves once, then opens the collection. */
    @Test
    public void detailShowsProductOpensLinksAndCollects() {
        ProductDetailActivity activity = open("600101");
        RecyclerView list = activity.findViewById(R.id.recycleView);
        View detail = activity.findViewById(R.id.detail);
        // Both conditions are awaited together so neither of the two responses is still pending
        // when the checks start.
        waitUntil("detail and coupon", () -> list.getAdapter() != null && detail.getVisibility() == View.VISIBLE);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<?> images = ((BaseQuickAdapter<?, ?>) adapter).getData();
        assertEquals(3, images.size());
        assertTrue(images.get(2).toString().endsWith("/img/p01_3.png"));
        // Builds a holder of position 1's view type and binds it directly, so the picture row is
        // read without depending on the list's own layout pass.
        RecyclerView.ViewHolder picture = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(picture, 1);
        ImageView image = picture.itemView.findViewById(R.id.img);
        waitUntil("picture", () -> image.getDrawable() != null);
        // The expected height is the screen width times 40 divided by 64; a 320-pixel-wide screen
        // gives 320 × 40 / 64 = 200, with integer division dropping any remainder.
        assertEquals(AppSdk.INSTANCE.getScreenWidth() * 40 / 64, image.getLayoutParams().height);
        RecyclerView.ViewHolder header = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(header, 0);
        View h = header.itemView;
        assertEquals("¥ 99", text(h.findViewById(R.id.discount)));
        assertEquals("原价:¥129", text(h.findViewById(R.id.original)));
        assertEquals("当月已售8652", text(h.findViewById(R.id.sale)));
        assertEquals("衣尚优品旗舰店", text(h.findViewById(R.id.shop)));
        assertEquals("碎花连衣裙", text(h.findViewById(R.id.shorttitle)));
        // Position 0 is the header row; its time text joins start and end, each formatted by
        // seconds, with a newline between them.
        assertEquals("开始:" + seconds(1764547200L) + "\n结束:" + seconds(1830268800L), text(h.findViewById(R.id.time)));
        assertEquals("领30元券", text(activity.findViewById(R.id.coupon)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.coupon).getVisibility());

        Application app = RuntimeEnvironment.getApplication();
        // The coupon click happens before the package is installed, so the link leaves as an http
        // ACTION_VIEW intent whose path carries the product id.
        activity.findViewById(R.id.coupon).performClick();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http", browser.getData().getScheme());
        assertEquals("/coupon/600101", browser.getData().getPath());
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        shadowOf(app.getPackageManager()).installPackage(taobao);
        // Once com.taobao.taobao is installed, the detail link goes out with the taobao scheme to
        // the loopback host and a port, still carrying the product id in its path.
        detail.performClick();
        Intent inTaobao = shadowOf(app).getNextStartedActivity();
        assertTrue(inTaobao.getDataString().startsWith("taobao://127.0.0.1:"));
        assertEquals("/item/600101", inTaobao.getData().getPath());

        RecordStore store = RecordStore.Companion.getInstance(app);
        // The product must be absent from the collection before the first click, so the later
        // non-null result can only come from that click.
        assertNull(OffMain.call(() -> store.findCollection("600101")));
        activity.findViewById(R.id.collection).performClick();
        assertEquals("收藏成功！", toast());
        assertEquals("我的收藏", text(activity.findViewById(R.id.collection)));
        // The save completes after the toast and label change, so the store is polled, each poll
        // querying on a fresh worker thread.
        waitUntil("favourite stored", () -> OffMain.call(() -> store.findCollection("600101")) != null);
        // A second click on the relabelled button starts CollectionActivity, read from the
        // activity's own queue.
        activity.findViewById(R.id.collection).performClick();
        assertEquals(CollectionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 13 rules: an expired coupon is hidden, an unknown product shows the server's message. */
    @Test
    public void expiredCouponHiddenAndUnknownProductToasted() {
        ProductDetailActivity expired = open("600103");
        waitUntil("detail link", () -> expired.findViewById(R.id.detail).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, expired.findViewById(R.id.coupon).getVisibility());

        // Clearing recorded toasts makes the next non-null latest toast belong to the unknown
        // product.
        ShadowToast.reset();
        ProductDetailActivity unknown = open("999999");
        waitUntil("server message", () -> ShadowToast.getLatestToast() != null);
        assertEquals("商品不存在", toast());
        assertNull(((RecyclerView) unknown.findViewById(R.id.recycleView)).getAdapter());
        assertEquals(View.GONE, unknown.findViewById(R.id.detail).getVisibility());
    }

    /** Job 13: a product opened from a list row goes to the footprint history. */
    @Test
    public void productOpenedFromListIsRemembered() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerListActivity.class).putExtra("id", "2003").putExtra("title", "居家好物节");
        BannerListActivity activity = Robolectric.buildActivity(BannerListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        ProductSelectAdapter adapter = (ProductSelectAdapter) list.getAdapter();
        // Four rows are expected for banner 2003 before any row is bound; the row at position 1 is
        // the one clicked.
        waitUntil("banner products", () -> adapter.getData().size() == 4);
        BaseViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        row.itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("600126", next.getStringExtra("product_id"));
        RecordStore store = RecordStore.Companion.getInstance(RuntimeEnvironment.getApplication());
        // The footprint is written after the start, so it is polled; its stored json must then be
        // present, not only the row.
        waitUntil("footprint stored", () -> OffMain.call(() -> store.findRecord("600126")) != null);
        assertNotNull(OffMain.call(() -> store.findRecord("600126")).getJson());
    }
}
