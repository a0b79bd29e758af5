/*
 * Activity-scoped Dagger component serving two settings screens: one method injects
 * SettingActivity and the other TextScalingActivity, both resolving their fields from
 * NewsAppComponent's provision methods.
 */
package com.welrovan.android.homepagenews.di.component

import com.welrovan.android.homepagenews.di.scope.PerActivityScope
import com.welrovan.android.homepagenews.ui.setting.SettingActivity
import com.welrovan.android.homepagenews.ui.setting.TextScalingActivity
import dagger.Component

@PerActivityScope
@Component(dependencies = [NewsAppComponent::class])
interface SettingsActivityComponent {

    fun injectSettingsActivity(settingActivity: SettingActivity)

    fun injectTextScalingActivity(textScalingActivity: TextScalingActivity)

}
