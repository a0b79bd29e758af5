/*
 * Activity-scoped Dagger component that injects HomePageView's members from the dependencies
 * NewsAppComponent exposes through its getters.
 */
package com.welrovan.android.homepagenews.di.component

import com.welrovan.android.homepagenews.di.scope.PerActivityScope
import com.welrovan.android.homepagenews.ui.home.HomePageView
import dagger.Component

@PerActivityScope
@Component(dependencies = [NewsAppComponent::class])
interface HomePageViewComponent {
    fun inject(homePageView: HomePageView)
}
