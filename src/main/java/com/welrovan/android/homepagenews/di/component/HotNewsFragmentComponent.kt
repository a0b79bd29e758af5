/*
 * Fragment-scoped Dagger component that injects HotTopicNewsFragment, resolving its fields from
 * the bindings NewsAppComponent exposes as provision methods.
 */
package com.welrovan.android.homepagenews.di.component

import com.welrovan.android.homepagenews.di.scope.PerFragmentScope
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotTopicNewsFragment
import dagger.Component

@PerFragmentScope
@Component(dependencies = [NewsAppComponent::class])
interface HotNewsFragmentComponent {

    fun inject(hotTopicNewsFragment: HotTopicNewsFragment)
}
