/*
 * Supplies the two pages of a view pager, a NewsProvidersFragment at position 0 and a
 * MySourcesFragment at position 1, each with a title from string resources. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches the resumed state.
 */
package com.welrovan.android.homepagenews.ui.providers

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.welrovan.android.homepagenews.R

class NewsProvidersPagerAdapter(val context: Context, fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


    override fun getItem(position: Int): Fragment {
        // Any position other than 0 yields MySourcesFragment; getCount keeps positions to 0 and 1.
        return if (position == 0) {
            NewsProvidersFragment.newInstance(position)
        } else {
            MySourcesFragment.newInstance(position)
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles use the same 0 versus non-0 split as getItem, so each tab label matches its
        // fragment.
        return context.getString(if (position == 0) {
            R.string.all_sources
        } else {
            R.string.my_sources
        })
    }

    override fun getCount(): Int {
        return 2
    }

}
