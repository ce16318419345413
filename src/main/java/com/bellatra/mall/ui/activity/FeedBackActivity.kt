/*
 * Takes feedback text. An empty field shows a toast and keeps the screen open; otherwise the field
 * is cleared, a completion toast is shown and the activity finishes.
 */
package com.bellatra.mall.ui.activity

import android.os.Bundle
import com.bellatra.mall.R
import com.bellatra.mall.base.BaseActivity
import com.bellatra.mall.util.ToastUtil
import kotlinx.android.synthetic.main.activity_feed_back.*

class FeedBackActivity : BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back)
        val title = resources.getString(R.string.feedback)
        setupTitleBar(title)
        feedback.setOnClickListener {
            if(edit.text.toString().length==0){
                ToastUtil.showToast("反馈不允许空")
                return@setOnClickListener
            }
            edit.text.clear()
            ToastUtil.showToast("反馈完成")
            finish()
        }
    }
}
