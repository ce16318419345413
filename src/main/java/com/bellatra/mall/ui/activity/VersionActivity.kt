/*
 * Shows the about screen with its title bar and a fixed version label that is set in code rather
 * than read from the build.
 */
package com.bellatra.mall.ui.activity

import android.os.Bundle
import android.widget.TextView
import com.bellatra.mall.R
import com.bellatra.mall.base.BaseActivity

class VersionActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_version)
        val title = resources.getString(R.string.about)
        setupTitleBar(title)

        findViewById<TextView>(R.id.tvVersion).setText("V1.0.1")
    }
}
