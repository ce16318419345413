/*
 * Gives subclasses two stream transformers: one tied to the activity's destroy event, and one that
 * creates a new loading dialog on each call.
 */
package com.bellatra.mall.repository

import com.bellatra.mall.base.BaseActivity
import com.bellatra.mall.widget.LoadingDialog
import io.reactivex.ObservableTransformer

open class BaseRepository {

    fun <T> lifecycleTransformer(activity: BaseActivity): ObservableTransformer<T, T> {
        return activity.bindUntilDestroy()
    }

    fun <T> loadingTransformer(activity: BaseActivity): ObservableTransformer<T, T> {
        val dialog = LoadingDialog(activity)

        return LoadingTransformer<T>(dialog)
    }

}
