/*
 * Lets the user type a search keyword or pick a recent one. The keyword goes into a newest-first
 * history of up to 10 entries, and then SortListActivity opens with the keyword as its "title"
 * extra. bindListeners loads the history from RecentSearchStore and shows it in the TagLayout, and
 * every later change is written back to the store. The cancel/search text view either searches or
 * closes the screen, depending on hasText, which the text watcher keeps in step with the field.
 */
package com.bellatra.mall.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bellatra.mall.R
import com.bellatra.mall.base.BaseActivity
import com.bellatra.mall.util.RecentSearchStore
import com.bellatra.mall.util.ToastUtil
import com.bellatra.mall.widget.taglayout.TagLayout

class SearchActivity : BaseActivity() {
    val historyStore = RecentSearchStore()
    /**
     * True while the search field holds text; the cancel/search view reads it to choose between
     * searching and finishing.
     */
    var hasText = false
    /**
     * Null until bindListeners loads it from the store; every handler dereferences it with !!, so
     * none of them may run before that load.
     */
    var history: MutableList<String>? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        bindListeners()
    }

    private fun bindListeners() {
        findViewById<EditText>(R.id.searchEt).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Handles both the keyboard search action and a hardware Enter key; returning
                // false leaves the event unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    val keyword = findViewById<EditText>(R.id.searchEt).text.toString()
                    if (recordSearch(keyword)) {
                        openSortList(keyword)
                    }
                }
                return false
            }
        })
        findViewById<EditText>(R.id.searchEt).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs after every edit, including the clear done by openSortList, so the label falls
            // back to cancel once a search has been launched.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s)) {
                    findViewById<TextView>(R.id.cancelTv).text = "取消"
                    hasText = false
                } else {
                    findViewById<TextView>(R.id.cancelTv).text = "搜索"
                    hasText = true
                }
            }
        })
        history = historyStore.getRecentSearches()
        findViewById<TagLayout>(R.id.tagLayout).setTags(history!!)
        findViewById<TagLayout>(R.id.tagLayout).setTagListener(object : TagLayout.OnTagListener {
            override fun onTagClick(pos: Int, text: String) {
                // Picking a tag moves it to the front of the history before the list opens.
                recordSearch(text)
                openSortList(text)
            }
        })
        findViewById<TextView>(R.id.cancelTv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (hasText) { //去搜索
                    val keyword = findViewById<EditText>(R.id.searchEt).text.toString()
                    if (recordSearch(keyword)) {
                        openSortList(keyword)
                    }
                } else { //取消
                    finish()
                }
            }
        })
        findViewById<ImageView>(R.id.ivCleanRecent).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clears the loaded list in place, so later recordSearch calls keep working on the
                // same object, then shows and saves the empty list.
                history!!.clear()
                findViewById<TagLayout>(R.id.tagLayout).setTags(history!!)
                historyStore.saveRecentSearches(history)
            }
        })
    }

    private fun openSortList(keyword: String) {
        // Clearing the field fires afterTextChanged, which resets hasText and the label.
        findViewById<EditText>(R.id.searchEt).setText("")
        val intent = Intent(this, SortListActivity::class.java)
        intent.putExtra("title", keyword)
        startActivity(intent)
    }

    /**
     * Returns false and shows a toast for an empty keyword. Otherwise it moves the keyword to the
     * front of the history, saves and redisplays it, and returns true so callers go on to open the
     * list.
     */
    private fun recordSearch(keyword: String): Boolean {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast("搜索不允许空")
            return false
        }
        // A repeated keyword is removed first so it appears only once; for example, [a, b, c]
        // searched for b becomes [b, a, c].
        if (history!!.indexOf(keyword) >= 0) {
            history!!.remove(keyword)
        }
        history!!.add(0, keyword)
        // keep at most 10 recent searches
        if (history!!.size > 10) {
            // With 10 entries, a new keyword makes 11, and the oldest one, at the end, is dropped.
            history!!.removeAt(history!!.size - 1)
        }
        historyStore.saveRecentSearches(history)
        findViewById<TagLayout>(R.id.tagLayout).setTags(history!!)
        return true
    }
}
