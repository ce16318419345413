/*
 * Stores strings and Gson-serialized objects in one private SharedPreferences file, opened lazily
 * on first use with a single shared editor.
 */
package com.bellatra.mall.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.bellatra.mall.base.AppSdk
import com.google.gson.Gson

object SharedPrefsCache {

    private val prefsName = "cache_sp"

    private var prefs: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    private fun ensureInitialized() {
        if (prefs == null || editor == null) {
            prefs = AppSdk.getApp().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            editor = prefs!!.edit()
        }
    }

    /**
     * Objects are keyed by the class's full name plus withKey, so the same withKey can hold one
     * value per class; an empty stored string reads back as null.
     */
    fun <T> getObject(tClass: Class<T>, withKey: String): T? {
        ensureInitialized()
        val json = prefs!!.getString(tClass.name + withKey, "")
        return if (TextUtils.isEmpty(json)) null else Gson().fromJson(json, tClass)
    }

    fun getString(key: String): String {
        ensureInitialized()
        return if (!TextUtils.isEmpty(key)) prefs!!.getString(key, "") else ""
    }

    /**
     * A null object is written as an empty string, which getObject reads as null; the write is
     * asynchronous through apply.
     */
    fun <T> putObject(t: T?, tClass: Class<T>, withKey: String) {
        ensureInitialized()
        val key = tClass.name + withKey
        if (t == null) {
            editor!!.putString(key, "")
        } else {
            editor!!.putString(key, Gson().toJson(t))
        }
        editor!!.apply()
    }

    fun putString(key: String, value: String) {
        ensureInitialized()
        // Empty keys or values are ignored, so this cannot clear an entry; commit writes
        // synchronously.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            editor!!.putString(key, value)
            editor!!.commit()
        }
    }
}
