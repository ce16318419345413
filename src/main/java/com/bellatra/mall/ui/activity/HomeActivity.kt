/*
 * Main screen: a ViewPager of four fragments switched by a bottom navigation view, plus a back
 * button that needs two presses to exit. setupViewPager builds the pages in tab order and wires
 * the tab callback. onBackPressed uses lastBackPressTime as a two-second window.
 */
package com.bellatra.mall.ui.activity

import android.os.Bundle
import com.bellatra.mall.R
import com.bellatra.mall.adapter.FragmentListAdapter
import com.bellatra.mall.base.BaseActivity
import com.bellatra.mall.base.BaseFragment
import com.bellatra.mall.ui.fragment.CollectFragment
import com.bellatra.mall.ui.fragment.MainFragment
import com.bellatra.mall.ui.fragment.MineFragment
import com.bellatra.mall.ui.fragment.SortFragment
import com.bellatra.mall.util.ToastUtil
import com.bellatra.mall.util.thread.ThreadHelper
import com.bellatra.mall.widget.BottomNavigationView
import kotlinx.android.synthetic.main.activity_home.*

class HomeActivity : BaseActivity() {
    private fun setupViewPager() {
        val fragments: MutableList<BaseFragment> =
            ArrayList()
        fragments.add(MainFragment())
        fragments.add(SortFragment())
        fragments.add(CollectFragment())
        fragments.add(MineFragment())
        val fragmentListAdapter =
            FragmentListAdapter(
                supportFragmentManager,
                fragments
            )
        viewPager.setAdapter(fragmentListAdapter)
        // With four pages, a limit of 4 keeps every page in memory, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(4)
        bottomView.setCallBack(object :
            BottomNavigationView.OnTabSelectedListener {
            override fun onTabSelected(
                index: Int,
                isSelection: Boolean
            ) {
                // Switches without animation and records the index only when isSelection is false.
                if (!isSelection) {
                    viewPager.setCurrentItem(index, false)
                    bottomView.nowItem = index
                }
            }
        })
    }

    // Time of the first back press in milliseconds, or 0 when no press is pending.
    var lastBackPressTime: Long = 0
    override fun onBackPressed() {
        if (lastBackPressTime == 0L) {
            ToastUtil.showToast("再按一次退出")
            lastBackPressTime = System.currentTimeMillis()
            // Forget the first press after two seconds
            ThreadHelper.postDelayed(2000) { lastBackPressTime = 0 }
            return
        }
        // Example: presses at 0 ms and 1500 ms finish the activity. After 2000 ms the delayed
        // reset sets the field back to 0, so the next press counts as a first one again.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarStyle()
        setContentView(R.layout.activity_home)
        setupViewPager()
    }
}
