/*
 * Supplies a ViewPager with one HotTopicNewsFragment per topic string and uses each topic as its
 * tab title. It reports zero pages until setHotTopics is called.
 */
package com.welrovan.android.homepagenews.ui.home.hot_topics

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class HotTopicFragmentAdapter(
    fragmentManager: FragmentManager,
    private val uniqueId: String
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * getCount and getPageTitle check isInitialized. getItem is only asked for positions below
     * getCount, so it is safe before setHotTopics.
     */
    private lateinit var hotTopics: List<String>

    fun setHotTopics(list: List<String>) {
        hotTopics = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int = if (::hotTopics.isInitialized) hotTopics.size else 0
    /**
     * A new fragment is built per request, since this state adapter destroys off-screen pages.
     */
    override fun getItem(position: Int): Fragment = HotTopicNewsFragment.newInstance(hotTopics[position], "165", uniqueId)

    override fun getPageTitle(position: Int): CharSequence? =
        if (::hotTopics.isInitialized) hotTopics[position] else super.getPageTitle(position)
}
