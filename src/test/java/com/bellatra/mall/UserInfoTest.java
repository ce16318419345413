/*
 * Exercises UserInfoActivity against the preference store: stored() reads a value through
 * SharedPrefsCache and toast() reads the latest toast text. The first test answers the picker
 * request with a real 1600 by 1200 PNG in a TemporaryFolder, waits for the scaled avatar, then
 * saves and checks both the stored name and the stored avatar file. The second test saves an empty
 * name and checks that the activity stays open and the stored name is unchanged.
 */
package com.bellatra.mall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellatra.mall.base.AppConfig;
import com.bellatra.mall.stub.ShopRunner;
import com.bellatra.mall.ui.activity.UserInfoActivity;
import com.bellatra.mall.util.SharedPrefsCache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;

import static com.bellatra.mall.Looping.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopRunner.class)
public class UserInfoTest {

    /**
     * A fresh directory per test, deleted afterwards, holds the photo handed back as the picker's
     * result.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String stored(String key) {
        return SharedPrefsCache.INSTANCE.getString(key);
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** Job 17: the avatar opens the picker; a picked large photo is shown within 500 px and saved as the new avatar file with the new name. */
    @Test
    public void pickedPhotoIsScaledAndSavedWithTheName() throws Exception {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.et_name);
        // The name field starts from the name stored when the application was created.
        assertEquals(stored(AppConfig.INSTANCE.getUserNameKey()), name.getText().toString());

        activity.findViewById(R.id.ly_avatar).performClick();
        // The result is delivered below with this same intent, so the activity gets back the
        // request code recorded here.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(233, picker.requestCode);

        File photo = folder.newFile("big.png");
        // A blank 1600 by 1200 image; only its size matters for the scaling check.
        ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The result carries a list holding one absolute path under the SELECTED_PHOTOS key.
        Intent result = new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getAbsolutePath())));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result);
        ImageView avatar = activity.findViewById(R.id.iv_avatar);
        // Scaling keeps the aspect ratio: the longer side goes from 1600 to 500, so the other goes
        // from 1200 to 1200 × 500 / 1600 = 375, checked next.
        waitUntil("scaled avatar", () -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 500);
        assertEquals(375, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getHeight());

        name.setText("小明");
        activity.findViewById(R.id.save).performClick();
        assertEquals("用户信息修改成功！", toast());
        assertTrue(activity.isFinishing());
        assertEquals("小明", stored(AppConfig.INSTANCE.getUserNameKey()));
        // The stored avatar value is a file path; reading that file back shows the written image
        // also fits within 500 px.
        File saved = new File(stored(AppConfig.INSTANCE.getUserLogoKey()));
        assertTrue(saved.isFile());
        BufferedImage written = ImageIO.read(saved);
        assertTrue(Math.max(written.getWidth(), written.getHeight()) <= 500);
    }

    /** Job 17 rule: an empty name without a new avatar is refused and nothing is stored. */
    @Test
    public void emptyNameWithoutNewAvatarIsRefused() {
        // Captured before the activity is built, so the last check compares against the name from
        // application start.
        String before = stored(AppConfig.INSTANCE.getUserNameKey());
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("");
        activity.findViewById(R.id.save).performClick();
        assertEquals("用户名不允许空！", toast());
        // The activity staying open lets the user correct the name.
        assertFalse(activity.isFinishing());
        assertEquals(before, stored(AppConfig.INSTANCE.getUserNameKey()));
    }
}
