package com.prisania.lpnativelib.pagelearn.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * A state adapter, since PageLearnActivity sets a new adapter with new fragments on every resume:
 * a FragmentPagerAdapter would re-attach the old fragments by tag. The list is copied because the
 * caller clears and refills its own list.
 */
class FragPagerAdapter(fragments: List<Fragment>, fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragList = ArrayList(fragments)

    override fun getCount(): Int = fragList.size

    override fun getItem(position: Int): Fragment = fragList[position]
}
