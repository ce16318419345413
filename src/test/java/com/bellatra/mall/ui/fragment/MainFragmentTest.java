package com.bellatra.mall.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.bellatra.mall.R;
import com.bellatra.mall.Shop;
import com.bellatra.mall.adapter.HomeChannelAdapter;
import com.bellatra.mall.adapter.ProductListAdapter;
import com.bellatra.mall.base.AppConfig;
import com.bellatra.mall.stub.ShopRunner;
import com.bellatra.mall.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.bellatra.mall.Looping.idleFor;
import static com.bellatra.mall.Looping.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopRunner.class)
public class MainFragmentTest {

    /** Job 4: a list page per category id; the more-button popup lists the names and a tap shows that category's list, also when picked again after the tabs moved the pager. */
    @Test
    public void morePopupMovesThePagerToTheTappedCategory() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment main = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        ViewPager pager = main.getView().findViewById(R.id.viewPager);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager.getAdapter();
        List<Integer> ids = AppConfig.INSTANCE.getCategoryIds();
        assertEquals(ids.size(), pages.getCount());
        for (int i = 1; i < ids.size(); i++) {
            assertEquals(ids.get(i).intValue(), pages.getItem(i).getArguments().getInt("cid"));
        }

        main.getView().findViewById(R.id.imgMore).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView grid = (RecyclerView) popup.getContentView();
        assertEquals(AppConfig.INSTANCE.getCategoryNames(), ((HomeChannelAdapter) grid.getAdapter()).getData());
        waitUntil("popup rows", () -> grid.findViewHolderForAdapterPosition(14) != null);
        grid.findViewHolderForAdapterPosition(14).itemView.performClick();
        assertEquals(14, pager.getCurrentItem());
        assertFalse(popup.isShowing());

        Fragment page = pages.getItem(14);
        waitUntil("category list", () -> page.getView() != null
                && !((ProductListAdapter) ((RecyclerView) page.getView().findViewById(R.id.recycleView)).getAdapter()).getData().isEmpty());
        ProductListAdapter list = (ProductListAdapter) ((RecyclerView) page.getView().findViewById(R.id.recycleView)).getAdapter();
        assertEquals(Shop.ids(p -> p.get("cid").getAsInt() == 15), Shop.itemIds(list.getData()));

        ((TabLayout) main.getView().findViewById(R.id.tabLayout)).getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());
        idleFor(500);
        main.getView().findViewById(R.id.imgMore).performClick();
        waitUntil("popup rows again", () -> grid.findViewHolderForAdapterPosition(14) != null);
        grid.findViewHolderForAdapterPosition(14).itemView.performClick();
        assertEquals(14, pager.getCurrentItem());
    }
}
