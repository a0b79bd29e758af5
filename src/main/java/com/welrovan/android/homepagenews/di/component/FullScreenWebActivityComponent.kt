/*
 * Activity-scoped Dagger component that injects FullScreenWebActivity's members, drawing each
 * dependency from what NewsAppComponent's provision methods expose.
 */
package com.welrovan.android.homepagenews.di.component

import com.welrovan.android.homepagenews.di.scope.PerActivityScope
import com.welrovan.android.homepagenews.ui.FullScreenWebActivity
import dagger.Component

@PerActivityScope
@Component(dependencies = [NewsAppComponent::class])
interface FullScreenWebActivityComponent {

    fun inject(fullScreenWebActivity: FullScreenWebActivity)

}
