/*
 * Tests SelectActivity's paging against the getSelect endpoint; each test waits for the first ten
 * items, then scrolls to the last row to ask for the next page. The first test reads the query
 * strings Shop recorded to check the min_id sequence and that nothing more is asked after code 0.
 * The second puts a local HttpServer on the same port that answers one request with code 2, then
 * restores the real server and retries until the second page arrives.
 */
package com.bellatra.mall.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.bellatra.mall.R;
import com.bellatra.mall.Shop;
import com.bellatra.mall.adapter.ProductSelectAdapter;
import com.bellatra.mall.stub.ShopRunner;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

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
        // The second page brings two more items, 12 in all.
        waitUntil("second page", () -> adapter.getData().size() == 12);
        list.scrollToPosition(adapter.getItemCount() - 1);
        // The wait is on the request log, not on the item count, because the third request is the
        // one that ends load more.
        waitUntil("answer with code 0", () -> Shop.requests("getSelect").size() == 3);
        // Extra looper time lets that answer be handled before the items are compared.
        idleFor(500);
        assertEquals(Shop.ids(p -> p.has("select")), Shop.itemIds(adapter.getData()));

        // With no cached views, scrolling to the top and back down rebinds the last row, which
        // would ask again if load more were still on; the log must stay at three.
        list.setItemViewCacheSize(0);
        list.scrollToPosition(0);
        idleFor(200);
        list.scrollToPosition(adapter.getItemCount() - 1);
        idleFor(500);
        // Each min_id continues from the last answer: 1, then 11, then 21.
        assertEquals(Arrays.asList("min_id=1", "min_id=11", "min_id=21"), Shop.requests("getSelect"));
    }

    /** Job 9: a later page answered with a code other than 0 or 1 fails the load, so that page is asked for again. */
    @Test
    public void pageAnsweredWithAnotherCodeIsAskedForAgain() throws IOException {
        SelectActivity activity = Robolectric.buildActivity(SelectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        ProductSelectAdapter adapter = (ProductSelectAdapter) list.getAdapter();
        waitUntil("first page", () -> adapter.getData().size() == 10);
        // The port comes from the property the app's base URL came from, so the other server takes
        // the real server's address.
        int port = URI.create(System.getProperty("mall.restBaseUrl")).getPort();
        AtomicInteger asked = new AtomicInteger();
        ShopRunner.offline(() -> {
            try {
                // Bound only while offline() has the real server stopped, which leaves the port
                // free.
                HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
                other.createContext("/", ex -> {
                    byte[] body = "{\"code\":2,\"msg\":\"\"}".getBytes(StandardCharsets.UTF_8);
                    ex.sendResponseHeaders(200, body.length);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(body);
                    }
                    // Counted after the body is written and closed, so asked reaching 1 means the
                    // app has been sent its reply.
                    asked.incrementAndGet();
                });
                other.start();
                list.scrollToPosition(adapter.getItemCount() - 1);
                waitUntil("answer with code 2", () -> asked.get() == 1);
                // Stopped with no delay so the port is free when offline() restarts the real
                // server on it.
                other.stop(0);
            } catch (IOException e) {
                // A Runnable cannot throw IOException, so it is rethrown as a test failure.
                throw new AssertionError(e);
            }
        });
        list.setItemViewCacheSize(0);
        // Each poll scrolls up and back down to rebind the last row and retry load more, until the
        // real server's second page brings the total to 12.
        waitUntil("second page asked for again", () -> {
            list.scrollToPosition(0);
            idleFor(100);
            list.scrollToPosition(adapter.getItemCount() - 1);
            return adapter.getData().size() == 12;
        });
    }
}
