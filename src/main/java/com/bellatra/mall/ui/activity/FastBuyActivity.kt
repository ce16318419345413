/*
 * Shows one FastBuyFragment per start hour as tabs in a ViewPager. setupTabs fills fragments and
 * tabTitles before the adapter is attached, because the adapter reads both lists. It then links
 * the tab layout and opens the tab for the current hour.
 */
package com.bellatra.mall.ui.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.ViewGroup
import com.bellatra.mall.R
import com.bellatra.mall.base.BaseActivity
import com.bellatra.mall.base.BaseFragment
import com.bellatra.mall.ui.fragment.FastBuyFragment
import kotlinx.android.synthetic.main.activity_fast_busy.*
import java.util.Calendar

class FastBuyActivity : BaseActivity() {
    private var currentIndex: Int = 0
    private val tabIds = intArrayOf(6, 7, 8, 9, 10)
    private val hourValues = intArrayOf(0, 10, 12, 15, 20)
    val tabTitles = mutableListOf<String>()
    private val fragments = mutableListOf<BaseFragment>()

    private fun setupTabs() {
        val calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR_OF_DAY]
        for (i in hourValues.indices) {
            // Keeps the last tab whose start hour has passed: at 13:xx the hours 0, 10 and 12
            // qualify, so currentIndex ends at 2, the 12:00 tab.
            if (hourValues[i] <= hour) {
                currentIndex = i
            }
            val fragment = FastBuyFragment.newInstance(tabIds[i])
            fragments.add(fragment)
        }
        for (startHour in hourValues) {
            tabTitles.add("$startHour:00")
        }
        val pagerAdapter = TabPagerAdapter(supportFragmentManager)
        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)
        viewPager.currentItem = currentIndex
    }

    inner class TabPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {
        override fun getItem(i: Int): Fragment {
            return fragments[i]
        }

        /**
         * Empty body, so the base class's handling of pages leaving the off-screen window is
         * skipped, and getItem keeps serving the same instances.
         */
        override fun destroyItem(container: ViewGroup, i: Int, obj: Any) {}
        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun getPageTitle(i: Int): CharSequence {
            return tabTitles[i]
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fast_busy)
        val title = resources.getString(R.string.str_fast_buy)
        setupTitleBar(title)
        setupTabs()
    }
}
