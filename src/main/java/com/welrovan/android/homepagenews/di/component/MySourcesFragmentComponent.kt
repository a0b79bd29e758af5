/*
 * Fragment-scoped Dagger component injecting MySourcesFragment with dependencies drawn from
 * NewsAppComponent's exposed getters; it installs no modules of its own.
 */
package com.welrovan.android.homepagenews.di.component

import com.welrovan.android.homepagenews.di.scope.PerFragmentScope
import com.welrovan.android.homepagenews.ui.providers.MySourcesFragment
import dagger.Component

@PerFragmentScope
@Component(dependencies = [NewsAppComponent::class])
interface MySourcesFragmentComponent {

    fun inject(mySourcesFragment: MySourcesFragment)
}
