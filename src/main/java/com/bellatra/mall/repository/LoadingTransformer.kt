/*
 * Shows the given dialog when the stream is subscribed. It dismisses the dialog through
 * ThreadHelper 200 ms after the stream completes or errors. Items pass through unchanged.
 */
package com.bellatra.mall.repository

import com.bellatra.mall.util.thread.ThreadHelper
import com.bellatra.mall.widget.LoadingDialog
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class LoadingTransformer<T>(private val dialog: LoadingDialog) : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return withLoadingDialog(upstream)
    }

    fun withLoadingDialog(tObservable: Observable<T>): Observable<T> {
        return tObservable.doOnSubscribe({
            dialog.show()
        }).doOnComplete({
            // Both terminal paths use the same 200 ms delay, so the dialog stays visible that long
            // after the result arrives.
            ThreadHelper.postDelayed(200L, {
                dialog.dismiss()
            })
        }).doOnError({
            ThreadHelper.postDelayed(200L, {
                dialog.dismiss()
            })
        })
    }

}
