/*
 * Checks the timed-sale screen's five hour tabs. The default time zone is shifted only while the
 * activity is built, so its local hour is always 12 and the selected tab is predictable. Each tab
 * is then selected in turn and its page's products are compared with Shop's items of hour type 6
 * plus the tab index.
 */
package com.bellatra.mall.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.bellatra.mall.R;
import com.bellatra.mall.Shop;
import com.bellatra.mall.adapter.ProductSelectAdapter;
import com.bellatra.mall.stub.ShopRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.TimeZone;

import static com.bellatra.mall.Looping.waitUntil;
import static org.junit.Assert.assertEquals;

@RunWith(ShopRunner.class)
public class FastBuyActivityTest {

    /** Job 10: five hour tabs, the one whose start hour last passed selected; each tab lists its hour_type. */
    @Test
    public void hourTabsSelectTheCurrentSlotAndLoadTheirHourType() {
        TimeZone zone = TimeZone.getDefault();
        // Picks the whole-hour offset that makes local time 12 o'clock, kept within -12 to +11: at
        // 05 GMT floorMod(19, 24) - 12 = 7, giving 12:xx; at 20 GMT floorMod(4, 24) - 12 = -8,
        // again 12:xx.
        int offset = Math.floorMod(12 - Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY) + 12, 24) - 12;
        // %+03d gives a sign and two digits, such as GMT+07:00 or GMT-08:00, which TimeZone
        // accepts as a custom zone.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        FastBuyActivity activity;
        try {
            activity = Robolectric.buildActivity(FastBuyActivity.class).setup().get();
        } finally {
            // Restored in finally, so later tests run in the usual zone even if setup throws.
            TimeZone.setDefault(zone);
        }
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        // At 12:xx the last start hour passed is 12:00, the tab at index 2.
        assertEquals(2, tabs.getSelectedTabPosition());

        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        String[] titles = {"0:00", "10:00", "12:00", "15:00", "20:00"};
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            Fragment page = pages.getItem(i);
            waitUntil("hour page " + i, () -> page.getView() != null
                    && !((ProductSelectAdapter) ((RecyclerView) page.getView().findViewById(R.id.recycleView)).getAdapter()).getData().isEmpty());
            // Tabs 0 to 4 map to hour types 6 to 10.
            int hourType = 6 + i;
            assertEquals(Shop.ids(p -> Shop.has(p, "hours", hourType)),
                    Shop.itemIds(((ProductSelectAdapter) ((RecyclerView) page.getView().findViewById(R.id.recycleView)).getAdapter()).getData()));
        }
    }
}
