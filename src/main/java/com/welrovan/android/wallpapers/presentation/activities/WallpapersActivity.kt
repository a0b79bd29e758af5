/*
 * Shows the wallpaper home, list and detail screens as fragments inside one activity, and picks
 * which one from a Screen value. On creation it builds WallpapersViewModel from the factory that
 * the app component supplies. It then observes the view model's screen and event streams through
 * ScreenHandler and EventHandler, both of which receive this activity. A back-press callback walks
 * back through the fragment stack and closes the activity from the home screen.
 */
package com.welrovan.android.wallpapers.presentation.activities

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import base.NewsCategoryDialog
import com.android.launcher3.R
import databinding.ActivityWallpapersBinding
import di.AppWallpapers
import di.ViewModelFactory
import di.WallpapersComponent
import fragments.WallpaperDetailFragment
import fragments.WallpaperHomeFragment
import fragments.WallpaperListFragment
import handlers.EventHandler
import handlers.ScreenHandler
import logging.AppLogger
import model.Screen
import util.observe
import viewmodel.WallpapersViewModel

/**
 * Hosts the wallpaper home, list and detail screens.
 */
class WallpapersActivity : BaseActivity() {

    /**
     * Assigned in onCreate from the app component, and it must be set before the view model is
     * requested.
     */
    private lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: WallpapersViewModel

    private val backPressedCallback = BackPressCallback()

    override fun getBinding(): ViewDataBinding {
        return ActivityWallpapersBinding.inflate(layoutInflater)
    }

    /**
     * Maps a Screen to a new fragment instance and passes it to BaseActivity.launchFragment
     * together with the simple name of its class. For example, Screen.LIST yields a
     * WallpaperListFragment with the name WallpaperListFragment. Any value other than HOME, LIST
     * or DETAIL returns without launching anything.
     */
    fun launchScreen(it: Screen) {
        AppLogger.debug("Wallpaper", "launchScreen", "launching screen" + it.name)

        val screenIntent: NewsCategoryDialog
        val screenClass: Class<*>
        when (it) {
            Screen.HOME -> {
                screenIntent = WallpaperHomeFragment()
                screenClass = WallpaperHomeFragment::class.java
            }

            Screen.LIST -> {
                screenIntent = WallpaperListFragment()
                screenClass = WallpaperListFragment::class.java
            }

            Screen.DETAIL -> {
                screenIntent = WallpaperDetailFragment()
                screenClass = WallpaperDetailFragment::class.java
            }
            else -> {
                // Other screens are not shown by this activity
                return
            }
        }

        BaseActivity.launchFragment(this, screenIntent, screenClass.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This assignment must run before the ViewModelProvider call below, because that call
        // reads the lateinit factory field.
        AppWallpapers.get(this, true)?.let { appComponent ->
            viewModelFactory = (appComponent as WallpapersComponent).viewModelFactory()
        }
        viewModel = ViewModelProvider(this, viewModelFactory).get(WallpapersViewModel::class.java)

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        observe(viewModel.screenLiveData, ScreenHandler(this))
        observe(viewModel.eventLiveData, EventHandler(this))

        AppLogger.debug("Wallpaper", "launchHomeScreen", "on launchHomeScreen called")
        // Runs only on first creation. After a configuration change the fragment manager restores
        // the fragment that was shown, so launching home again would stack a duplicate and log the
        // open events twice.
        if (savedInstanceState == null) {
            launchScreen(Screen.HOME)
            viewModel.logEvent("_icon_click")
            viewModel.logEvent("_discovertab_opened")
        }

        AppLogger.trace("Wallpaper", "onCreate")
    }

    override fun onDestroy() {
        AppWallpapers.navigationListener = null
        super.onDestroy()
    }

    companion object {
        private const val DEFAULT_SCREEN_INDEX = 0
    }

    /**
     * Enabled from construction, so it handles every back press in place of the default behaviour.
     * The fragment currently in the wallpaper_content container decides whether the activity
     * finishes or the back stack is popped.
     */
    private inner class BackPressCallback() : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val currentFragment = supportFragmentManager.findFragmentById(R.id.wallpaper_content)
            if (currentFragment is WallpaperHomeFragment) {
                // Going back from the home screen closes the activity
                finish()
            } else {
                if (currentFragment is WallpaperDetailFragment)
                    currentFragment.viewModel.logEvent("_image_goback_clicked")
                supportFragmentManager.popBackStack()
            }
        }
    }
}
