/*
 * Feeds a fixed list of BaseFragment pages to a ViewPager: the page count is the list size, and
 * each position returns its fragment directly.
 */
package com.bellatra.mall.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.bellatra.mall.base.BaseFragment

class FragmentListAdapter(fm:FragmentManager, private val fragments: List<BaseFragment>):FragmentPagerAdapter(fm) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment =fragments[position]
}
