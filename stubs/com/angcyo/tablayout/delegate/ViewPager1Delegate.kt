// Stand-in for DslTabLayout's ViewPager1Delegate (com.angcyo.tablayout.delegate), which no
// registry reachable here serves: joins an androidx ViewPager to a DslTabLayout both ways.
package com.angcyo.tablayout.delegate

import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.ViewPagerDelegate

class ViewPager1Delegate(
    val viewPager: ViewPager,
    val dslTabLayout: DslTabLayout?
) : ViewPager.SimpleOnPageChangeListener(), ViewPagerDelegate {

    init {
        dslTabLayout?._viewPagerDelegate = this
        viewPager.addOnPageChangeListener(this)
        dslTabLayout?.setCurrentItem(viewPager.currentItem)
    }

    /** A tab the user picked turns the pager; a change that came from the pager is already there. */
    override fun onSetCurrentItem(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) {
        if (fromUser && !reselect) {
            viewPager.currentItem = toIndex
        }
    }

    override fun onPageSelected(position: Int) {
        dslTabLayout?.setCurrentItem(position)
    }

    companion object {
        fun install(viewPager: ViewPager, tabLayout: DslTabLayout?) = ViewPager1Delegate(viewPager, tabLayout)
    }
}
