/*
 * Shows the hamburger menu screen. In onCreate it colours the status bar, shows or hides the help
 * entries from remote config, attaches a click listener to each menu item and registers a result
 * launcher that is handled by ArticleChangeHandler. A back press logs an analytics event and, if
 * resultCode was changed from NO_RESULT, returns that code to the caller before finishing.
 */
package com.welrovan.android.homepagenews.ui.home

import actions.ActivityLongClickListener
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import base.BaseActivity
import base.binding
import newsbinding.HamburgerMenuBinding as ActivityHamburgerMenuBinding
import callbacks.ArticleChangeHandler
import com.android.launcher3.R
import config.RemoteConfig
import hamburger.HamburgerItemClickListener
import hamburger.HamburgerOptionClickListener
import hamburger.NewsCategoryDialog
import helpers.AnalyticsLogger
import helpers.SnackbarHelper
import menu.MenuClickListener

class HamburgerActivity : BaseActivity() {

    companion object {
        /**
         * Marker for no result set; while resultCode holds it, a back press skips setResult.
         */
        const val NO_RESULT=0
    }

    /**
     * Code returned on back; it stays NO_RESULT until something assigns it.
     */
    var resultCode: Int = NO_RESULT
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var startActivityLauncher: ActivityResultLauncher<Intent>
    override fun inflateBinding(): ViewDataBinding = ActivityHamburgerMenuBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val statusBarColor = ContextCompat.getColor(this, R.color.status_bar_color)
        // Drawing the system bar background and clearing translucency are both needed for
        // setStatusBarColor to take effect.
        window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            setStatusBarColor(statusBarColor)
        }
        // Tied to this activity's lifecycle, so the callback only acts while the activity is
        // started and is removed on destroy.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        hamburgerMenu = SnackbarHelper(this)
        // One flag drives both help views; when it is off they are GONE and take no layout space.
        val visibility=if(RemoteConfig.isEnabled("help_page_enabled")) View.VISIBLE else View.GONE
        (binding as ActivityHamburgerMenuBinding).helpItem.visibility = visibility
        (binding as ActivityHamburgerMenuBinding).helpSection.visibility = visibility
        (binding as ActivityHamburgerMenuBinding).run {

            // The second argument chooses the variant: 0 for the main item, option and category
            // rows and 1 for their extra counterparts.
            hamburgerItem.setOnClickListener(HamburgerItemClickListener(this@HamburgerActivity, 0))
            optionItem.setOnClickListener(HamburgerOptionClickListener(this@HamburgerActivity,0))
            categoryItem.setOnClickListener(NewsCategoryDialog(this@HamburgerActivity, 0))
            activityItem.setOnClickListener(ActivityLongClickListener(this@HamburgerActivity,22))
            helpItem.setOnClickListener(MenuClickListener(this@HamburgerActivity,12))
            extraHamburgerItem.setOnClickListener(HamburgerItemClickListener(this@HamburgerActivity, 1))
            extraOptionItem.setOnClickListener(HamburgerOptionClickListener(this@HamburgerActivity,1))

            extraCategoryItem.setOnClickListener(NewsCategoryDialog(this@HamburgerActivity, 1))

        }
        // Registered in onCreate because result launchers must be registered before the activity
        // reaches STARTED.
        startActivityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ArticleChangeHandler(this, 19))
    }

    /**
     * Assigned in onCreate, so it must not be read before then.
     */
    lateinit var hamburgerMenu: SnackbarHelper

    /**
     * Built at construction and enabled from the start, so once registered it replaces default
     * back handling.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AnalyticsLogger.logEvent("MinusOne_Hamburger_back_Clicked", null, 30)
            // Only a code other than 0 is passed back; otherwise the caller gets the platform's
            // default result.
            if (resultCode != NO_RESULT)
                setResult(resultCode)

            finish()
        }
    }


}
