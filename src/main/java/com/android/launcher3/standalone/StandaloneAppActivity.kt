/*
 * Shows a sidebar view full-screen as a standalone activity and forwards lifecycle events to it.
 * Most SidebarHost methods are empty or return fixed answers. Only the search provider, the
 * activity reference and the about screen do real work. If the about screen returns with
 * app_mode_change set, the activity starts the launcher class and closes itself. Back always
 * finishes it.
 */
package com.android.launcher3.standalone

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import ch.android.launcher.settings.ui.CustomAboutActivity
import com.android.launcher3.R
import com.android.launcher3.databinding.ActivityStandaloneAppBinding
import com.welrovan.android.sidebar.SidebarHost
import com.welrovan.android.sidebar.SidebarView
import sidebarview.SidebarViewImpl
import searchprovider.ActivityClassResolver

class StandaloneAppActivity : AppCompatActivity(), SidebarHost {
    private lateinit var binding: ActivityStandaloneAppBinding

    /**
     * Null when reflective construction fails, so every lifecycle forward uses a safe call.
     */
    private var sidebarView: SidebarView? = null

    private lateinit var viewModel: StandaloneAppViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_standalone_app)
        // The binding and viewModel must be set before iniViews, which adds to
        // binding.appContainer and calls the view model.
        viewModel = ViewModelProvider(this)[StandaloneAppViewModel::class.java]
        iniViews()
        initListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        sidebarView?.onActivityDestroy()
    }

    override fun onStop() {
        super.onStop()
        sidebarView?.onActivityStop()
    }

    override fun onResume() {
        super.onResume()
        sidebarView?.onActivityResume()
        viewModel.shouldSendUserActive()
    }

    override fun onPause() {
        super.onPause()
        sidebarView?.onActivityPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 765 is the request code openAboutUsScreen uses; 766 is accepted the same way.
        if (requestCode == 765 ||
            requestCode == 766
        ) {
            // Only an explicit true extra triggers the switch, so a null data or a missing extra
            // does nothing.
            if (data?.getBooleanExtra("app_mode_change", false) == true) {
                val intent =
                    Intent()
                intent.setPackage(packageName)
                // Targets the launcher class inside this same package by its fixed name.
                intent.setClassName(packageName, LAUNCHER_CLASS)
                intent.putExtra("action_set_app_as default", true)
                startActivity(intent)
                // Finishes after starting the launcher so this activity does not stay behind it.
                finish()
            }
        }
    }

    private fun iniViews() {
        sidebarView = getSidebarView()?.apply {
            setSidebarHost(this@StandaloneAppActivity)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
            )
            // The sidebar's view is stretched to fill the container in both directions.
            val sidebarContent = getView()
            sidebarContent.layoutParams = layoutParams
            binding.appContainer.apply {
                addView(sidebarContent)
            }
        }
        viewModel.hidePersistentNotification()
    }

    private fun initListeners() {
        // Tying the callback to this activity's lifecycle means it only handles back while the
        // activity is active.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Each fixed answer below tells the sidebar it is not on the home screen, has no drawer, no
     * visible sidebar and no widget.
     */
    override fun isDefaultHome() = false

    override fun isAppsDrawerOpen() = false

    override fun showSidebar() {
    }

    override fun closeSidebar() {
    }

    override fun isSidebarVisible() = false

    override fun updateBadge(drawerMenu: String, newCount: Int) {
    }

    override fun openSearchScreen(
        searchSource: String,
        searchView: View,
        searchBarLayout: Drawable?,
    ) {
    }

    override fun getSearchProvider(): String {
        // Gives the name of the activity class that ActivityClassResolver picks for this context.
        return ActivityClassResolver.resolve(this).name
    }

    override fun openInAppRatingPrompt() {
    }

    private fun onBackPress() {
        this.finish()
    }

    // Instantiated reflectively; any failure leaves the activity without a sidebar.
    private fun getSidebarView(): SidebarView? {
        return try {
            val view =
                SidebarViewImpl::class.java.getConstructor(Context::class.java)
                    .newInstance(baseContext)

            // A failed cast throws ClassCastException, which the catch also turns into null.
            view as SidebarView
        } catch (e: Exception) {
            null
        }
    }

    override fun openAboutUsScreen() {
        val intent = Intent(this, CustomAboutActivity::class.java)
        // Uses request code 765 so onActivityResult can react when the about screen returns.
        startActivityForResult(
            intent,
            765,
        )
    }

    /**
     * Property initializers run during construction, so this exists before onCreate registers it.
     * Passing true enables it at once.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPress()
            }
        }

    override fun addCustomShortcut(
        intent: Intent?,
        label: String,
        icon: Bitmap,
        screenCode: Long,
        cellY: Int,
    ) {
    }

    override fun removeCustomShortcut(filter: SidebarHost.Filter) {
    }

    override fun showIntroductionScreen() {
    }

    override fun checkAndShowAppOpenAds() {
    }

    /**
     * Lets the sidebar use this activity as its host activity.
     */
    override fun activity(): AppCompatActivity {
        return this
    }

    override fun sendToService(event: MotionEvent) {
    }

    override fun addWidget() {
    }

    override fun removeWidget() {
    }

    override fun isWidgetAddedInWorkSpace() = false

    override fun openRateUsDialog(source: String) {
    }

    companion object {
        /**
         * Fully qualified name used in onActivityResult to open the launcher screen.
         */
        const val LAUNCHER_CLASS = "ch.android.launcher.LawnchairLauncher"
    }
}
