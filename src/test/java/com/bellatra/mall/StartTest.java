/*
 * Checks app start: a user name of the form User_ plus seven digits is already stored before any
 * activity is built, the splash starts HomeActivity only after two seconds and finishes itself,
 * and a home screen built from that intent loads its products.
 */
package com.bellatra.mall;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bellatra.mall.base.AppConfig;
import com.bellatra.mall.stub.ShopRunner;
import com.bellatra.mall.ui.activity.HomeActivity;
import com.bellatra.mall.ui.activity.SpalshActivity;
import com.bellatra.mall.util.SharedPrefsCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.bellatra.mall.Looping.idleFor;
import static com.bellatra.mall.Looping.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopRunner.class)
public class StartTest {

    @Test
    public void splashNamesTheUserAndHandsOverToHomeAfterTwoSeconds() {
        // Read before the splash is built, so the name must have been written when the application
        // was created.
        assertTrue(SharedPrefsCache.INSTANCE.getString(AppConfig.INSTANCE.getUserNameKey()).matches("User_\\d{7}"));
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        // 1900 ms then 200 ms more bracket the two-second delay: nothing is started at 1.9 s, and
        // HomeActivity has been started by 2.1 s.
        idleFor(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(200);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Built from the splash's own intent, so home starts exactly as the splash asked.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        waitUntil("home products", () -> ((RecyclerView) home.findViewById(R.id.recycleView)).getAdapter().getItemCount() > 3);
    }
}
