/*
 * Dialog that shows only a spinning ProgressBar, with no title and a transparent window
 * background.
 */
package com.bellatra.mall.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar

/**
 * A spinning progress indicator on a clear background.
 */
class LoadingDialog(context: Context?) : Dialog(context!!) {

    init {
        // Requested before setContentView, because Android throws when a window feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(ProgressBar(context))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
