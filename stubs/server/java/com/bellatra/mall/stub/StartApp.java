package com.bellatra.mall.stub;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellatra.mall.R;
import com.bellatra.mall.model.DbBean;
import com.bellatra.mall.ui.activity.HomeActivity;
import com.bellatra.mall.ui.activity.SpalshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the device that hosts the app: starts the shop's REST stand-in on a free loopback
 * port, points the app's address settings at it, lets Robolectric create MallApplication from the
 * manifest and start the launcher activity, follows the splash to HomeActivity after its 2 s and
 * prints what the home screen shows.
 */
public class StartApp {

    public static void main(String[] args) throws java.io.IOException {
        ShopServer server = new ShopServer(0);
        server.start();
        System.setProperty("mall.restBaseUrl", server.baseUrl());
        System.setProperty("mall.bannerImageBaseUrl", "http://127.0.0.1:" + server.getPort() + "/img");
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Device.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Device {

        @Test
        public void launch() throws InterruptedException {
            SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("splash -> " + next.getComponent().getShortClassName());
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            RecyclerView list = null;
            for (int i = 0; i < 100 && (list == null || list.getAdapter().getItemCount() < 3); i++) {
                Thread.sleep(50);
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                list = home.findViewById(R.id.recycleView);
            }
            TextView search = home.findViewById(R.id.tvSearch);
            System.out.println("search: " + search.getText() + search.getHint());
            TabLayout tabs = home.findViewById(R.id.tabLayout);
            StringBuilder line = new StringBuilder("tabs:");
            for (int i = 0; i < tabs.getTabCount(); i++) {
                line.append(' ').append(tabs.getTabAt(i).getText());
            }
            System.out.println(line);
            System.out.println("products:");
            for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                System.out.println("  " + ((DbBean) item).getItemshorttitle());
            }
            ViewGroup bottom = home.findViewById(R.id.bottomView);
            line = new StringBuilder("bottom:");
            for (int id : new int[]{R.id.tvMain, R.id.tvSort, R.id.tvCollect, R.id.tvMine}) {
                line.append(' ').append(((TextView) bottom.findViewById(id)).getText());
            }
            System.out.println(line);
        }
    }
}
