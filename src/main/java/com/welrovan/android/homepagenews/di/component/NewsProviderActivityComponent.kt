/*
 * Activity-scoped Dagger component that injects NewsProvidersActivity; NewsProviderActivityModule
 * supplies its adapters, cached once per component instance by the shared scope, while other
 * dependencies come from NewsAppComponent.
 */
package com.welrovan.android.homepagenews.di.component

import com.welrovan.android.homepagenews.di.module.NewsProviderActivityModule
import com.welrovan.android.homepagenews.di.scope.PerActivityScope
import com.welrovan.android.homepagenews.ui.providers.NewsProvidersActivity
import dagger.Component

@PerActivityScope
@Component(
        dependencies = [NewsAppComponent::class],
        modules = [NewsProviderActivityModule::class]
)
interface NewsProviderActivityComponent {
    fun inject(newsProvidersActivity: NewsProvidersActivity)
}
