/*
 * Builds HomeActivity, clicks tvMine and checks what the page shows and which screens its entries
 * start, reading results through Robolectric shadows. The shared preferences cache is seeded
 * before the page is built, and results that arrive off the main thread, such as the decoded
 * avatar and the cache-clearing toast, are polled with Looping.waitUntil. Started activities are
 * popped one at a time from the activity's or the application's queue.
 */
package com.bellatra.mall;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellatra.mall.base.AppConfig;
import com.bellatra.mall.stub.ShopRunner;
import com.bellatra.mall.ui.activity.CollectionActivity;
import com.bellatra.mall.ui.activity.FeedBackActivity;
import com.bellatra.mall.ui.activity.FootActivity;
import com.bellatra.mall.ui.activity.HomeActivity;
import com.bellatra.mall.ui.activity.UserInfoActivity;
import com.bellatra.mall.ui.activity.VersionActivity;
import com.bellatra.mall.util.SharedPrefsCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import static com.bellatra.mall.Looping.idleFor;
import static com.bellatra.mall.Looping.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopRunner.class)
public class MineTest {

    /**
     * setup() takes the activity through create, start and resume, so the tvMine click and later
     * lookups find inflated views.
     */
    private static HomeActivity minePage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvMine).performClick();
        return home;
    }

    /**
     * Throws a NullPointerException when no toast has been shown yet, so polling callers check
     * getLatestToast for null first.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** Job 16: the stored name and avatar, the entries to the other screens, clear cache and update. */
    @Test
    public void minePageShowsUserAndOpensEntries() throws Exception {
        // Writes a 128×64 PNG into the cache directory and stores its path under the user logo key
        // before the page is built, so the page finds it when it loads.
        File logo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(logo)) {
            Bitmap.createBitmap(128, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SharedPrefsCache.INSTANCE.putString(AppConfig.INSTANCE.getUserLogoKey(), logo.getAbsolutePath());
        String name = SharedPrefsCache.INSTANCE.getString(AppConfig.INSTANCE.getUserNameKey());
        HomeActivity home = minePage();
        assertTrue(name.startsWith("User_"));
        assertEquals(name, ((TextView) home.findViewById(R.id.tvUserName)).getText().toString());
        ImageView avatar = home.findViewById(R.id.ivUserLogo);
        // Waits for a BitmapDrawable exactly 32 pixels high, half the 64-pixel file written above,
        // rather than accepting any drawable.
        waitUntil("avatar", () -> avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getHeight() == 32);

        // Click targets and expected screens are parallel arrays; getNextStartedActivity removes
        // the intent it returns, so each check sees only the start caused by that one click.
        int[] entries = {R.id.llinfo, R.id.tv_collection, R.id.rlFootPrint, R.id.rlFeedBack, R.id.rlAbout};
        Class<?>[] screens = {UserInfoActivity.class, CollectionActivity.class, FootActivity.class, FeedBackActivity.class, VersionActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // The loading dialog must be up right after the click and gone once the success toast
        // appears, so the clearing finishes after the click returns and the dialog closes by then.
        home.findViewById(R.id.rlClean).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitUntil("cache cleared", () -> ShadowToast.getLatestToast() != null && toast().equals("缓存清空成功！"));
        assertFalse(loading.isShowing());
        // The update check's toast is read straight after the click, with no waiting.
        home.findViewById(R.id.rlUpdate).performClick();
        assertEquals("已是最新版本!", toast());
    }

    /** Job 16 rule: the Taobao order, cart and coupon entries start Taobao only when it is installed. */
    @Test
    public void taobaoEntriesNeedTheTaobaoApp() throws Exception {
        // Without the package installed, the three clicks must start nothing on either the
        // application's or the activity's queue, even after 100 ms of looper time.
        HomeActivity home = minePage();
        Application app = RuntimeEnvironment.getApplication();
        int[] entries = {R.id.tv_order, R.id.tv_cart, R.id.tv_coupon};
        for (int id : entries) {
            home.findViewById(id).performClick();
        }
        idleFor(100);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(home).getNextStartedActivity());

        // From Android 11 on, the check sees Taobao only where the manifest queries its package.
        org.w3c.dom.Element queried = (org.w3c.dom.Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("package").item(0);
        // DocumentBuilderFactory is not namespace-aware by default, so the prefixed attribute name
        // android:name is matched literally; the manifest path is resolved from the working
        // directory.
        assertEquals("com.taobao.taobao", queried.getAttribute("android:name"));
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // Registering com.taobao.taobao with the shadow package manager is what lets the same
        // clicks start activities; the order and coupon entries target the same class.
        shadowOf(app.getPackageManager()).installPackage(taobao);
        String[] screens = {"com.taobao.tao.mytaobao.MyTaoBaoActivity", "com.taobao.android.trade.cart.CartTabActivity", "com.taobao.tao.mytaobao.MyTaoBaoActivity"};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            // These intents are read from the application's queue, not the activity's.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals("com.taobao.taobao", started.getComponent().getPackageName());
            assertEquals(screens[i], started.getComponent().getClassName());
        }
    }
}
