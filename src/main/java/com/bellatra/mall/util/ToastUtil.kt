/*
 * Shows short centered toasts through one lazily built Toast that uses a ToastTextView as its view
 * and is built on the application context.
 */
package com.bellatra.mall.util

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import com.bellatra.mall.base.AppSdk
import com.project.base.toast.ToastTextView

object ToastUtil {
    private var textView: ToastTextView? = null
    private var toast: Toast? = null

    private fun initToast(context: Context) {
        if (toast == null || textView == null) {
            toast = Toast(context)
            toast!!.duration = Toast.LENGTH_SHORT
            textView = ToastTextView(context)
            toast!!.setGravity(Gravity.CENTER, 0, 0)
            toast!!.view = textView
        }
    }

    /**
     * Empty messages are skipped; each call reuses the same toast and replaces its text.
     */
    fun showToast(msg: String) {
        if (TextUtils.isEmpty(msg)) return
        initToast(AppSdk.getApp())
        textView!!.text = msg
        toast!!.show()
    }

}
