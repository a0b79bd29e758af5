/*
 * Activity-scoped Dagger component whose single method injects a NewsStoryActivity, the same
 * target type NewsStoriesComponent injects, using NewsAppComponent's getters.
 */
package com.welrovan.android.homepagenews.di.component

import com.welrovan.android.homepagenews.di.scope.PerActivityScope
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryActivity
import dagger.Component

@PerActivityScope
@Component(dependencies = [NewsAppComponent::class])
interface HomeNewsActivityComponent {

    fun injectHomeNewsActivity(homeNewsActivity: NewsStoryActivity)
}
