/*
 * Covers HomeActivity's bottom bar and its back handling. The first test clicks the four tabs in a
 * mixed order for two rounds, recording each page's fragment and view in round one and requiring
 * the very same objects in round two. The second test presses back at set times, checking the
 * toast count and whether the activity is finishing.
 */
package com.bellatra.mall.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bellatra.mall.R;
import com.bellatra.mall.stub.ShopRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.bellatra.mall.Looping.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(ShopRunner.class)
public class HomeActivityTest {

    /**
     * A tab's index in this array equals the pager position of its page.
     */
    private static final int[] TABS = {R.id.tvMain, R.id.tvSort, R.id.tvCollect, R.id.tvMine};

    /** Job 2: the bottom tabs switch the four pages and each page keeps its fragment and view. */
    @Test
    public void bottomTabsSwitchPagesWithoutRecreatingThem() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.viewPager);
        Fragment[] pages = new Fragment[TABS.length];
        View[] views = new View[TABS.length];
        for (int round = 0; round < 2; round++) {
            // The order jumps between pages that are not neighbours, so kept pages are checked
            // beyond adjacent swipes.
            for (int i : new int[]{3, 1, 2, 0}) {
                home.findViewById(TABS[i]).performClick();
                idleFor(100);
                assertEquals(i, pager.getCurrentItem());
                for (int t = 0; t < TABS.length; t++) {
                    // Exactly the clicked tab is selected and the other three are not.
                    assertEquals(t == i, home.findViewById(TABS[t]).isSelected());
                }
                // The tag follows the form FragmentPagerAdapter gives the fragments it adds, built
                // from the pager id and the position.
                Fragment page = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
                if (round == 0) {
                    pages[i] = page;
                    views[i] = page.getView();
                } else {
                    assertSame(pages[i], page);
                    assertSame(views[i], page.getView());
                }
            }
        }
    }

    /** Job 2: back warns once, a second press within 2 s finishes, and after 2 s a press warns again. */
    @Test
    public void backTwiceWithinTwoSecondsFinishes() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onBackPressed();
        assertEquals("再按一次退出", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // shownToastCount counts every toast since the test began, which tells a new warning apart
        // from the old one still being the latest.
        assertEquals(1, ShadowToast.shownToastCount());
        // After 2100 ms on the looper a press warns again: two toasts, and the activity is still
        // open.
        idleFor(2100);
        home.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
        idleFor(1200);
        // The gap between presses is read from the wall clock, which the looper's clock does not move.
        Thread.sleep(1200);
        // This press comes 1200 ms after the last warning on both clocks, inside the 2 s window,
        // so it finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
