/*
 * There are two fixed pages: position 0 is the offline list and every other position is the online
 * one, for both the fragment and its title. FragmentPagerAdapter calls getItem only when a
 * position has no fragment yet, and with this behavior only the visible page is resumed.
 */
package com.ixvonix.lib

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.norsalix.art.coloring.color.number.paint.warrior.R

/**
 * The main screen's pages: the downloaded tasks ("My Works") and the online library.
 */
class MainPagerAdapter(private val activity: Activity, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment =
        if (position == 0) PaintingTaskListOfflineFragment() else PaintingTaskListOnlineFragment()

    override fun getPageTitle(position: Int): CharSequence =
        activity.getString(if (position == 0) R.string.tab_my_works else R.string.tab_library)
}
