/*
 * Drives SearchActivity's text field, its right-hand button and the history tags, and checks each
 * started SortListActivity intent and the tag texts. History outlives the activity, since a new
 * instance shows it; the first test expects exactly two tags, so it relies on starting with an
 * empty history.
 */
package com.bellatra.mall;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bellatra.mall.stub.ShopRunner;
import com.bellatra.mall.ui.activity.SearchActivity;
import com.bellatra.mall.ui.activity.SortListActivity;
import com.bellatra.mall.widget.taglayout.TagLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopRunner.class)
public class SearchTest {

    /** Job 5: a typed keyword (search key or the "搜索" button) or a history tag opens the results with it as title. */
    @Test
    public void keywordOrTagOpensResults() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText searchEt = search.findViewById(R.id.searchEt);
        TextView cancelTv = search.findViewById(R.id.cancelTv);

        searchEt.setText("连衣裙");
        // onEditorAction with IME_ACTION_SEARCH is how the keyboard's search key reaches the
        // field.
        searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertOpened(search, "连衣裙");

        searchEt.setText("耳机");
        // With text in the field the button reads 搜索 and searches; after the search it reads 取消
        // again.
        assertEquals("搜索", cancelTv.getText().toString());
        cancelTv.performClick();
        assertOpened(search, "耳机");
        assertEquals("取消", cancelTv.getText().toString());

        TagLayout tags = search.findViewById(R.id.tagLayout);
        // Newest first, so the later keyword 耳机 leads; clicking the tag at index 1 searches 连衣裙
        // and moves it to the front.
        assertEquals(Arrays.asList("耳机", "连衣裙"), tags(tags));
        tags.getChildAt(1).performClick();
        assertOpened(search, "连衣裙");
        assertEquals(Arrays.asList("连衣裙", "耳机"), tags(tags));
    }

    /** Job 5 rules: most recent first, no repeats, at most 10, kept across launches, clearable, empty refused. */
    @Test
    public void historyRules() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText searchEt = search.findViewById(R.id.searchEt);
        // An empty field is refused with a toast and nothing is started.
        searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索不允许空", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertNull(shadowOf(search).getNextStartedActivity());

        // Eleven searches exceed the cap of 10, so k1 falls off; searching k5 again moves it to
        // the front without a second copy, giving k5, k11 down to k6, then k4 to k2.
        for (int i = 1; i <= 11; i++) {
            searchEt.setText("k" + i);
            searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        searchEt.setText("k5");
        searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> expected = Arrays.asList("k5", "k11", "k10", "k9", "k8", "k7", "k6", "k4", "k3", "k2");
        assertEquals(expected, tags(search.findViewById(R.id.tagLayout)));

        // A fresh activity shows the same tags, so history persists across launches; clearing it
        // in one instance leaves none in the next.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(expected, tags(again.findViewById(R.id.tagLayout)));
        again.findViewById(R.id.ivCleanRecent).performClick();
        assertEquals(0, ((TagLayout) again.findViewById(R.id.tagLayout)).getChildCount());
        SearchActivity third = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(0, ((TagLayout) third.findViewById(R.id.tagLayout)).getChildCount());
    }

    /**
     * Pops the next started intent from the activity's queue and checks it targets
     * SortListActivity with the keyword as its title extra.
     */
    private static void assertOpened(SearchActivity search, String keyword) {
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SortListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(keyword, next.getStringExtra("title"));
    }

    private static List<String> tags(TagLayout layout) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            texts.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}
