/*
 * Hosts a CollectFragment, with its back button shown, in the vgContainer view of the
 * activity_collection layout.
 */
package com.bellatra.mall.ui.activity

import android.os.Bundle
import com.bellatra.mall.R
import com.bellatra.mall.base.BaseActivity
import com.bellatra.mall.ui.fragment.CollectFragment

class CollectionActivity : BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collection)
        // showBackButton is called on the new fragment before it is added.
        val fragment = CollectFragment().apply {
            showBackButton()
        }
        // Adds the fragment under the tag "CollectionActivity"; it shows at once.
        supportFragmentManager.beginTransaction()
            .add(R.id.vgContainer, fragment,"CollectionActivity")
            .commit()
    }
}
