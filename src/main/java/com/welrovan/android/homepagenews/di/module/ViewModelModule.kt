/*
 * Puts each screen's view model into a Dagger multibound map, using @IntoMap with @ViewModelKey so
 * the key is the view model class and the value is its provider. Each method binds a concrete view
 * model to the ViewModel base type, and Dagger generates the method bodies. Code that injects this
 * map can then build any listed view model from its class alone.
 */
package com.welrovan.android.homepagenews.di.module

import androidx.lifecycle.ViewModel
import com.welrovan.android.homepagenews.di.ViewModelKey
import com.welrovan.android.homepagenews.ui.FullScreenWebViewModel
import com.welrovan.android.homepagenews.ui.home.HomeViewModel
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotNewsFragmentViewModel
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryViewModel
import com.welrovan.android.homepagenews.ui.providers.ProvidersViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    /**
     * A view model without a method of this shape has no entry in the map. Two methods using the
     * same key class are rejected by Dagger as a duplicate map key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(HomeViewModel::class)
    abstract fun bindHomeViewModel(homeViewModel: HomeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProvidersViewModel::class)
    abstract fun bindProvidersViewModel(providersViewModel: ProvidersViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FullScreenWebViewModel::class)
    abstract fun bindFullScreenWebViewModel(fullScreenWebViewModel: FullScreenWebViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HotNewsFragmentViewModel::class)
    abstract fun bindHotNewsFragmentViewModel(viewModel: HotNewsFragmentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NewsStoryViewModel::class)
    abstract fun bindNewsStoryViewModel(viewModel: NewsStoryViewModel): ViewModel

}
