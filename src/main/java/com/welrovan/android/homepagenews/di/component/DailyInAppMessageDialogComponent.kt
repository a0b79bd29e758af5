/*
 * Fragment-scoped Dagger component that fills the injected members of
 * DailyInAppMessageDialogFragment from the provision methods NewsAppComponent exposes.
 */
package com.welrovan.android.homepagenews.di.component

import com.welrovan.android.homepagenews.di.scope.PerFragmentScope
import com.welrovan.android.homepagenews.ui.dailyinappmessage.DailyInAppMessageDialogFragment
import dagger.Component

@PerFragmentScope
@Component(dependencies = [NewsAppComponent::class])
interface DailyInAppMessageDialogComponent {

    fun inject(dailyInAppMessageDialogFragment: DailyInAppMessageDialogFragment)
}
