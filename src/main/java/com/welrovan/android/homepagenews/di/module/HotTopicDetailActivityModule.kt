/*
 * Dagger module that the caller constructs with a FragmentManager and a uniqueId string, then
 * turns into one HotTopicFragmentAdapter per activity-scoped component, so both values must be
 * ready before the component is built.
 */
package com.welrovan.android.homepagenews.di.module

import androidx.fragment.app.FragmentManager
import com.welrovan.android.homepagenews.di.scope.PerActivityScope
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotTopicFragmentAdapter
import dagger.Module
import dagger.Provides

@Module
class HotTopicDetailActivityModule(
        private val fragmentManager: FragmentManager,
        private val uniqueId: String
) {

    @PerActivityScope
    @Provides
    fun adapter(): HotTopicFragmentAdapter {
        return HotTopicFragmentAdapter(fragmentManager, uniqueId)
    }
}
