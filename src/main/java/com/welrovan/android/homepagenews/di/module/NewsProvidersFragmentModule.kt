/*
 * Dagger module holding a ProvidersAdapter.Callback supplied at construction and providing one
 * ProvidersAdapter wired to it per fragment-scoped component instance.
 */
package com.welrovan.android.homepagenews.di.module

import com.welrovan.android.homepagenews.di.scope.PerFragmentScope
import com.welrovan.android.homepagenews.ui.providers.ProvidersAdapter
import dagger.Module
import dagger.Provides

@Module
class NewsProvidersFragmentModule(private val callback: ProvidersAdapter.Callback) {

    @PerFragmentScope
    @Provides
    fun providersAdapter(): ProvidersAdapter {
        return ProvidersAdapter(callback)
    }
}
