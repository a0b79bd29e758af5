/*
 * Activity-scoped Dagger component that injects WelcomeSplashScreen, taking its dependencies from
 * the getters NewsAppComponent declares, with no module of its own.
 */
package com.welrovan.android.homepagenews.di.component

import com.welrovan.android.homepagenews.di.scope.PerActivityScope
import com.welrovan.android.homepagenews.ui.splash.WelcomeSplashScreen
import dagger.Component

@PerActivityScope
@Component(dependencies = [NewsAppComponent::class])
interface WelcomeSplashScreenComponent {

    fun injectWelcomeSplashScreen(welcomeSplashScreen: WelcomeSplashScreen)
}
