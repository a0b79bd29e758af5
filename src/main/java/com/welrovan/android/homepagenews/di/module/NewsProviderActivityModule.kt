/*
 * Dagger module built by the activity with a Context, a FragmentManager and a search callback,
 * from which it creates the pager adapter and the search-sources adapter. Both are
 * @PerActivityScope, so within one NewsProviderActivityComponent each injection of either type
 * receives the same instance.
 */
package com.welrovan.android.homepagenews.di.module

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.welrovan.android.homepagenews.di.scope.PerActivityScope
import com.welrovan.android.homepagenews.ui.providers.NewsProvidersPagerAdapter
import com.welrovan.android.homepagenews.ui.providers.SearchSourcesAdapter
import dagger.Module
import dagger.Provides

@Module
class NewsProviderActivityModule(
        private val context: Context,
        private val fragmentManager: FragmentManager,
        private val searchCallback: SearchSourcesAdapter.Callback
) {

    @PerActivityScope
    @Provides
    fun newsProvidersPagerAdapter(): NewsProvidersPagerAdapter {
        return NewsProvidersPagerAdapter(context, fragmentManager)
    }

    @PerActivityScope
    @Provides
    fun searchSourceAdapter(): SearchSourcesAdapter {
        return SearchSourcesAdapter(searchCallback)
    }
}
