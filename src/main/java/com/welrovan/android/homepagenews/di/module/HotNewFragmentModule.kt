/*
 * Dagger module providing a HotTopicNewsAdapter built on SharedPreferenceUtil; under
 * @PerFragmentScope a component of that scope creates it once and reuses it for every injection.
 */
package com.welrovan.android.homepagenews.di.module

import com.welrovan.android.homepagenews.di.scope.PerFragmentScope
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotTopicNewsAdapter
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil
import dagger.Module
import dagger.Provides

@Module
class HotNewFragmentModule {


    @PerFragmentScope
    @Provides
    fun adapter(sharedPreferenceUtil: SharedPreferenceUtil): HotTopicNewsAdapter {
        return HotTopicNewsAdapter(sharedPreferenceUtil)
    }
}
