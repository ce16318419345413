/*
 * Robolectric tests of ApkUpdater.installIfVerified. Each test writes a fixed byte array as
 * mall.apk into the updater's download directory and takes its MD5 as the expected digest. It then
 * reads the intents started from the activity to see what the updater launched, switching the
 * package manager's install permission between cases.
 */
package com.bellatra.mall;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.bellatra.mall.stub.ShopRunner;
import com.bellatra.mall.update.ApkUpdater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopRunner.class)
public class ApkUpdaterTest {

    /** Its MD5, 015edab7…, starts with a zero digit. */
    private static final byte[] APK = "update package 3".getBytes(StandardCharsets.UTF_8);

    /**
     * Returns the digest as 32 lower-case hex digits. BigInteger with signum 1 keeps a digest
     * whose top bit is set positive.
     */
    private static String download(ApkUpdater updater) throws Exception {
        Files.write(new File(updater.getDownloadDir(), "mall.apk").toPath(), APK);
        // %032x pads with zeros, which BigInteger.toString(16) alone would drop, so a leading zero
        // digit stays in the 32 characters compared.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(APK)));
    }

    /** Job 20: a downloaded APK with a matching MD5, a leading zero digit included, goes to the installer through the FileProvider. */
    @Test
    public void verifiedApkIsHandedToTheInstaller() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        ApkUpdater updater = new ApkUpdater();
        String md5 = download(updater);
        assertTrue(updater.installIfVerified(activity, "mall.apk", md5));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // A content URI rather than a file URI, together with the read grant checked below, is how
        // the installer gets to open the APK.
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.bellatra.mall.update.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/mall.apk"));
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** Job 20 rules: without install permission the settings screen opens; a missing file or a wrong MD5 gives false and starts nothing. */
    @Test
    public void settingsWhenNotAllowedAndFalseForMissingOrWrongApk() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        ApkUpdater updater = new ApkUpdater();
        String md5 = download(updater);
        // The call still counts as handled and returns true, and the intent it starts carries this
        // package's URI.
        assertTrue(updater.installIfVerified(activity, "mall.apk", md5));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        // Permission is turned back on first, so these false results come from the file check and
        // the digest check alone.
        assertFalse(updater.installIfVerified(activity, "other.apk", md5));
        assertFalse(updater.installIfVerified(activity, "mall.apk", "d41d8cd98f00b204e9800998ecf8427e"));
        // The settings intent was already taken from the queue above, so null shows that neither
        // false call started anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
