/*
 * Serves a fixed fragment list to a ViewPager and keeps the pager on the list's own instances,
 * even when state restore returns other fragment objects.
 */
package com.sollevel.chat.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

@Suppress("DEPRECATION")
class MyFragmentPagerAdapter(private val fm: FragmentManager, private var fragments: List<Fragment>) : FragmentStatePagerAdapter(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = fragments.size

    override fun getItem(position: Int) = fragments[position]

    /**
     * If super returns a fragment other than the list's, such as a restored one, the list's
     * instance is added with commitNow so it is attached before use.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var fragment = super.instantiateItem(container, position) as Fragment
        val needAddFragment= fragments[position]
        if(fragment!=needAddFragment){
            fm.beginTransaction().add(container.id, needAddFragment).commitNowAllowingStateLoss()
            fragment=needAddFragment
        }
        return fragment
    }

    /**
     * Fragments still in the list get normal state-saving removal; any other is removed outright.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        if(fragments.contains(fragment)){
            super.destroyItem(container, position, obj)
        }else{
            fm.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
        }
    }

    /**
     * POSITION_NONE makes the pager drop and recreate that page on notifyDataSetChanged.
     */
    override fun getItemPosition(obj: Any): Int {
        val fragment = obj as Fragment
        if (fragment.isAdded && fragments.contains(fragment)) {
            return fragments.indexOf(fragment)
        } else {
            return POSITION_NONE
        }
    }
}
