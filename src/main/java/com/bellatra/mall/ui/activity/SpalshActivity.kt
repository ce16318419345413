package com.bellatra.mall.ui.activity

import android.os.Bundle
import com.bellatra.mall.R
import com.bellatra.mall.base.BaseActivity
import com.bellatra.mall.util.thread.ThreadHelper

class SpalshActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarStyle()
        setContentView(R.layout.activity_spalsh)
        // After 2000 ms opens HomeActivity and finishes, so Back does not return to the splash;
        // a splash the user already left with Back opens nothing.
        ThreadHelper.postDelayed(2000) {
            if (!isFinishing) {
                navigateTo(HomeActivity::class.java)
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Detaches the window background drawable before the activity is torn down.
        window.getDecorView().background = null
        super.onDestroy()
    }

    companion object {
        private val DEFAULT_STATE = 0x00000001
    }
}
