/*
 * Drives the sort tab of HomeActivity under ShopRunner: openSortPage builds the activity and
 * clicks the sort tab, and small helpers read the main-class and sub-class lists straight from the
 * two RecyclerView adapters and reach rows through their view holders. One test goes from a main
 * class to a sub-class and checks the SortListActivity intent that is started. The other two use
 * ShopRunner.offline to stop the server, checking the cached fallback and the network notice laid
 * over the page root. Adapters fill after requests answer, so every read follows a waitUntil or
 * idleFor.
 */
package com.bellatra.mall;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellatra.mall.base.AppConfig;
import com.bellatra.mall.model.DataBean;
import com.bellatra.mall.model.GeneralClassifyBean;
import com.bellatra.mall.stub.ShopRunner;
import com.bellatra.mall.ui.activity.HomeActivity;
import com.bellatra.mall.ui.activity.SortListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static com.bellatra.mall.Looping.idleFor;
import static com.bellatra.mall.Looping.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopRunner.class)
public class SortPageTest {

    /** Job 12: the main classes on the left, a tap shows its sub-classes, a sub-class opens its results within the main class. */
    @Test
    public void classesAndSubClasses() {
        HomeActivity home = openSortPage();
        // The list may have no adapter or an empty one until the request answers; classes()
        // returns an empty list in both cases, so the condition stays false instead of throwing.
        waitUntil("classes", () -> classes(home).size() > 1);
        assertEquals("女装", classes(home).get(0).getMain_name());
        assertEquals("热门分类", subClasses(home).get(0).getNext_name());

        // Row 1 is the second main class; row() first waits for its view holder, since the list
        // may not be laid out yet.
        row(home.findViewById(R.id.recycleViewClassify), 1).performClick();
        idleFor(100);
        // assertSame rather than assertEquals: the sub-class adapter must hold the very list
        // object taken from the tapped main class.
        assertSame(classes(home).get(1).getData(), subClasses(home));
        // Each sub-class group row holds its own nested grid under R.id.recycleView; row 1 of the
        // first group's grid is tapped next.
        RecyclerView grid = row(home.findViewById(R.id.recycleViewItem), 0).findViewById(R.id.recycleView);
        row(grid, 1).performClick();
        // Read from the application's shadow, which records activity starts made anywhere in the
        // app.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SortListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("衬衫", next.getStringExtra("title"));
        // The cid default is 0, so a missing extra fails here instead of matching by chance.
        assertEquals(2, next.getIntExtra("cid", 0));
    }

    /** Job 12 rule: a failed request shows the last cached classes, with the server error toast. */
    @Test
    public void failedRequestShowsCachedClasses() throws Exception {
        // A first visit with the server up fills the cache; its class count is the number the
        // offline page must reach.
        HomeActivity online = openSortPage();
        waitUntil("classes", () -> classes(online).size() > 1);
        int count = classes(online).size();
        // While the block runs every request fails, so the new activity can only get its classes
        // from the cache written above.
        ShopRunner.offline(() -> {
            HomeActivity offline = openSortPage();
            waitUntil("cached classes", () -> classes(offline).size() == count);
            assertEquals("女装", classes(offline).get(0).getMain_name());
            assertEquals(AppConfig.INSTANCE.getServerErrorMsg(), toast());
            // One child on the page root means no network notice was laid over the page.
            assertEquals(1, content(offline).getChildCount());
        });
    }

    /** Job 12 rule and job 21: with no cache and no network, the network toast and notice; a tap on it retries. */
    @Test
    public void noCacheShowsNetworkNoticeThatRetries() throws Exception {
        // The active network is saved for restoring later; offline() stops only the server, so the
        // device must also appear disconnected to get the network toast.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A one-element array lets the lambda hand the activity back out, because locals captured
        // by a lambda must be effectively final.
        HomeActivity[] home = new HomeActivity[1];
        ShopRunner.offline(() -> {
            // With no active network and singletons reset before each test by ShopRunner, there is
            // neither a connection nor cached classes.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            home[0] = openSortPage();
            // Two children: the page content plus the notice laid over it.
            waitUntil("network notice", () -> content(home[0]).getChildCount() == 2);
            assertEquals(AppConfig.INSTANCE.getNetworkErrorMsg(), toast());
            assertEquals(0, classes(home[0]).size());
        });
        // By here offline() has restarted the server, and the network is restored before the retry
        // tap.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        View notice = content(home[0]).getChildAt(1);
        // The notice's first child is the text view carrying the bad-network message.
        assertEquals(home[0].getString(R.string.net_bad), ((TextView) ((ViewGroup) notice).getChildAt(0)).getText().toString());
        notice.performClick();
        // The tap removes the notice at once, before the retried request has answered.
        assertEquals(1, content(home[0]).getChildCount());
        waitUntil("classes", () -> classes(home[0]).size() > 1);
    }

    private static String toast() {
        // The app's toasts carry a TextView as their view, so its text is what is compared.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** The sort page's root, which the network notice is laid over. */
    private static ViewGroup content(HomeActivity home) {
        // Three parents up from the class list; this depth ties the helper to the current layout
        // nesting.
        return (ViewGroup) home.findViewById(R.id.recycleViewClassify).getParent().getParent().getParent();
    }

    private static HomeActivity openSortPage() {
        // setup() takes the activity through create, start and resume, so the sort tab exists
        // before it is clicked.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvSort).performClick();
        return home;
    }

    @SuppressWarnings("unchecked")
    private static List<GeneralClassifyBean> classes(HomeActivity home) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) home.findViewById(R.id.recycleViewClassify)).getAdapter();
        return adapter == null ? Collections.emptyList() : ((BaseQuickAdapter<GeneralClassifyBean, ?>) adapter).getData();
    }

    @SuppressWarnings("unchecked")
    private static List<DataBean> subClasses(HomeActivity home) {
        // Unlike classes(), no null check: it is only called once classes have loaded and the
        // adapter exists.
        return ((BaseQuickAdapter<DataBean, ?>) ((RecyclerView) home.findViewById(R.id.recycleViewItem)).getAdapter()).getData();
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null until that row is laid out, so the wait
        // comes before the second lookup.
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
