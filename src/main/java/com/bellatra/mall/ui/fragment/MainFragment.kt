/*
 * Builds the home screen's tabbed pager the first time the fragment is lazily loaded: one
 * HomeTabFragment, then a HomeListTabFragment for each category id after the first, handed to the
 * inner FragmentStatePagerAdapter and mirrored by the tab layout. The adapter takes its page count
 * and titles from AppConfig.categoryNames, so that list must line up with the fragments built from
 * AppConfig.categoryIds. The more button opens a reusable HomePopupWindow that highlights the
 * current page and moves the pager to whatever entry is picked. Search taps open SearchActivity.
 */
package com.bellatra.mall.ui.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bellatra.mall.R
import com.bellatra.mall.base.AppConfig
import com.bellatra.mall.base.AppSdk
import com.bellatra.mall.base.BaseFragment
import com.bellatra.mall.base.LazyFragment
import com.bellatra.mall.ui.activity.SearchActivity
import com.bellatra.mall.util.thread.ThreadHelper
import com.bellatra.mall.widget.HomePopupWindow
import kotlinx.android.synthetic.main.fragment_main.*

class MainFragment : LazyFragment(), View.OnClickListener {

    // Page fragments in pager order: index 0 is the home tab, and each later index holds the list
    // tab for the category id at that same index.
    private var fragments = mutableListOf<BaseFragment>()
    private var rootView: View? = null
    private var currentPosition = 0
    private var homePopup: HomePopupWindow? = null
    // True from the moment the popup is shown until the delayed reset 500 ms later; while true,
    // taps on the more button do nothing.
    private var popupShown = false

    // Creates the popup once and reuses it on later taps. The listener changes pages only when the
    // picked index differs from the current one, so it keeps currentPosition and the pager in
    // step.
    private fun initHomePw() {
        if (homePopup == null) {
            homePopup = HomePopupWindow(context, object : HomePopupWindow.OnItemSelectedListener {
                override fun onItemSelected(position: Int) {
                    if (viewPager.currentItem != position) {
                        currentPosition = position
                        viewPager.currentItem = currentPosition
                    }
                }
            })
        }
        if (!popupShown) {
            popupShown = true
            // Highlights the current page before showing, so the popup matches a page the user
            // reached by swiping.
            homePopup!!.selectPosition(viewPager.currentItem)
            homePopup!!.showAsDropDown(llTitle)
            // Allow the popup to be shown again only after a short delay
            ThreadHelper.postDelayed(500) {
                popupShown = false
            }
        }
    }


    override fun onLazyLoad() {
        fragments.add(HomeTabFragment())
        // Index 0 is skipped because HomeTabFragment already fills page 0. For example, ids [a, b,
        // c] give [home, list(b), list(c)], three pages for three names.
        var index = 0
        for (id in AppConfig.categoryIds) {
            if (index > 0) {
                fragments.add(HomeListTabFragment.newInstance(id))
            }
            index++
        }
        // Uses childFragmentManager, so the pages are nested inside this fragment rather than
        // added to the activity.
        viewPager.adapter = HomePagerAdapter(childFragmentManager)
        tabLayout.setupWithViewPager(viewPager)
        bindListeners()
    }

    override fun onVisible() {
        // onVisible runs on every show, but setPadding replaces the padding, so the status-bar
        // offset never adds up.
        if (AppSdk.isLollipop() && rootView != null) {
            rootView!!.setPadding(0, AppSdk.getStatusBarHeight(), 0, 0)
        }
    }

    override fun onInvisible() {

    }

    fun bindListeners() {
        tvSearch.setOnClickListener(this)
        imgMore.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            tvSearch -> {
                navigateTo(SearchActivity::class.java)
            }
            imgMore -> {
                initHomePw()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        rootView = inflater.inflate(R.layout.fragment_main, null)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class HomePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        /**
         * Leaving this empty skips the base class's removal of the page, so swiped-away fragments
         * stay attached.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Pages are kept alive, so nothing is destroyed here
        }

        /**
         * Returns the prebuilt instance rather than a new one. A position past the end of
         * fragments throws.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        /**
         * The count comes from the names list, not from fragments, so the two lists must be the
         * same size.
         */
        override fun getCount(): Int {
            return AppConfig.categoryNames.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return AppConfig.categoryNames[position]
        }
    }

}
