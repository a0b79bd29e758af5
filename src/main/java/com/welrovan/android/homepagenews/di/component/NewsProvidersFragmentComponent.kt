/*
 * Fragment-scoped Dagger component that injects NewsProvidersFragment; its module, built by the
 * caller with a ProvidersAdapter.Callback, yields one ProvidersAdapter per component instance, and
 * remaining needs come from NewsAppComponent.
 */
package com.welrovan.android.homepagenews.di.component

import com.welrovan.android.homepagenews.di.module.NewsProvidersFragmentModule
import com.welrovan.android.homepagenews.di.scope.PerFragmentScope
import com.welrovan.android.homepagenews.ui.providers.NewsProvidersFragment
import dagger.Component

@PerFragmentScope
@Component(
        dependencies = [NewsAppComponent::class],
        modules = [NewsProvidersFragmentModule::class]
)
interface NewsProvidersFragmentComponent {
    fun inject(newsProvidersFragment: NewsProvidersFragment)
}
