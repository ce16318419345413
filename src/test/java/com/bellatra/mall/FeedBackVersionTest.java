/*
 * Robolectric tests of the feedback and about screens. The feedback button is pressed with and
 * without text, and each time the toast and the finishing state are checked; the version label's
 * text is read after setup.
 */
package com.bellatra.mall;

import android.widget.EditText;
import android.widget.TextView;

import com.bellatra.mall.stub.ShopRunner;
import com.bellatra.mall.ui.activity.FeedBackActivity;
import com.bellatra.mall.ui.activity.VersionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(ShopRunner.class)
public class FeedBackVersionTest {

    /**
     * Returns the text of the last toast shown, read by casting its view to TextView.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** Job 18: empty feedback is refused; written feedback is thanked and the screen closes. */
    @Test
    public void feedbackRefusesEmptyTextThenThanksAndCloses() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        activity.findViewById(R.id.feedback).performClick();
        assertEquals("反馈不允许空", toast());
        assertFalse(activity.isFinishing());
        ((EditText) activity.findViewById(R.id.edit)).setText("希望增加更多品类");
        activity.findViewById(R.id.feedback).performClick();
        assertEquals("反馈完成", toast());
        // Only text in the field makes the same press thank the user and close the screen.
        assertTrue(activity.isFinishing());
    }

    /** Job 19: the about screen shows the version. */
    @Test
    public void aboutShowsVersion() {
        VersionActivity activity = Robolectric.buildActivity(VersionActivity.class).setup().get();
        // The label is compared as an exact string, prefix included.
        assertEquals("V1.0.1", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
    }
}
