/*
 * Reads and writes the search history as one Gson-encoded string array under a single key in
 * SharedPrefsCache.
 */
package com.bellatra.mall.util

import android.text.TextUtils
import com.google.gson.Gson

/**
 * The search keywords, kept as a JSON array in SharedPrefsCache so they outlive the process. An
 * emptied list is stored as "[]", so clearing the history is kept too.
 */
class RecentSearchStore {

    fun getRecentSearches(): MutableList<String> {
        val json = SharedPrefsCache.getString(KEY)
        if (TextUtils.isEmpty(json)) {
            return ArrayList()
        }
        // Nothing stored gives a new empty list. Otherwise the parsed array is copied into a list
        // that the caller may change and pass back to saveRecentSearches.
        return Gson().fromJson(json, Array<String>::class.java).toMutableList()
    }

    /**
     * A null list is stored as an empty one.
     */
    fun saveRecentSearches(list: List<String>?) {
        SharedPrefsCache.putString(KEY, Gson().toJson(list ?: emptyList<String>()))
    }

    companion object {
        private const val KEY = "recent_searches"
    }
}
