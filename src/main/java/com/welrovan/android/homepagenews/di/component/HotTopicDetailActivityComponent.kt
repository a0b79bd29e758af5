/*
 * Activity-scoped Dagger component that injects HotTopicDetailActivity; since it lists no modules,
 * each injected type must come from NewsAppComponent's provision methods or an @Inject
 * constructor.
 */
package com.welrovan.android.homepagenews.di.component

import com.welrovan.android.homepagenews.di.scope.PerActivityScope
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotTopicDetailActivity
import dagger.Component

@PerActivityScope
@Component(dependencies = [NewsAppComponent::class])
interface HotTopicDetailActivityComponent {
    fun injectHotTopicDetailActivity(hotTopicDetailActivity: HotTopicDetailActivity)
}
