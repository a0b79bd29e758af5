/*
 * onCreate inflates the layout, builds the view model, wires the sidebar and the default-home
 * check, and subscribes to LiveData and the event bus. It then starts the startup work and loads
 * the app list. From there control comes back through observers. The view model decides when to
 * show the splash, bind shortcuts, add widgets, or ask for notification permission, a review or an
 * update, and the activity does the view work. Resume and pause report foreground state. The intro
 * events, registered in onCreate and unregistered in onDestroy, open the sidebar and record the
 * end of the intro.
 */
package ch.android.launcher

import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnLayout
import androidx.lifecycle.ViewModelProvider
import com.android.launcher3.AppInfo
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherAppState
import com.android.launcher3.LauncherActEventTask
import com.android.launcher3.LauncherViewModel
import com.android.launcher3.NotificationPermissionLauncherTask
import com.android.launcher3.R
import com.android.launcher3.RefreshRemoteConfigsTask
import com.android.launcher3.WorkspaceItemInfo
import browserinternal.SidebarIntroClosedEvent
import browserinternal.SidebarIntroSlideEvent
import ch.android.launcher.settings.ui.CustomAboutActivity
import com.welrovan.android.BlankActivity
import com.welrovan.android.wallpapers.presentation.activities.WallpapersActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.android.launcher3.model.PlusOneAppUtils
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.welrovan.android.WelcomeSplashScreen
import java.lang.ref.WeakReference

/** The program's start: the home activity (MAIN/LAUNCHER and HOME), driven by [LauncherViewModel]. */
class LawnchairLauncher : Launcher() {
    lateinit var viewModel: LauncherViewModel
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Set up in a field initializer, because activity-result launchers must be registered before
     * the activity starts; the result itself is ignored.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {}
    private val sidebarIntroEvents = SidebarIntroEvents()
    /**
     * Lazy, so the host is only created and starts listening once a saved widget is shown.
     */
    private val appWidgetHost by lazy { AppWidgetHost(this, APPWIDGET_HOST_ID).apply { startListening() } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.launcher)
        // Everything after this line uses viewModel, so it is created right after the layout.
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))[LauncherViewModel::class.java]
        setupSidebar(findViewById(R.id.launcher))
        // A weak reference, so the view model, which can outlive this activity, does not keep it
        // alive.
        viewModel.defaultHomeCompat = DefaultHomeCompat.ContextHomeCompat(WeakReference(this))
        appUpdateManager = AppUpdateManagerFactory.create(this)
        observeViewModel()
        EventBus.getDefault().register(sidebarIntroEvents)
        // Only on a fresh start, so a recreated activity does not act on the same intent again;
        // later intents arrive through onNewIntent.
        if (savedInstanceState == null) handleSetDefaultIntent(intent)

        // Checked once here, and the mode is set before the startup event task gets the same
        // value.
        val isDefault = viewModel.defaultHomeCompat.isDefaultHome()
        viewModel.setCurrentLauncherMode(isDefault, isLaunching = false)
        LauncherActEventTask(intent, isDefault, viewModel).execute()
        RefreshRemoteConfigsTask(viewModel).execute()
        // Unlike the intent check above, the steps from here run on every create, including
        // recreation.
        viewModel.scheduleWork()
        viewModel.hideAppDefaultNotification(false)
        viewModel.createPersistentNotification()
        viewModel.updateDaysSinceInstall()
        viewModel.fetchInAppReviewDays()
        viewModel.loadWallpaperShortcut()
        viewModel.getAddedWidgetIds()
        viewModel.checkAppUpdate(appUpdateManager)
        viewModel.checkAndShowNotificationPermission(notificationPermissionLauncher)
        loadApps()
    }

    /** Loads the installed apps into the model, then lets the view model add the +1 apps. */
    private fun loadApps() {
        // Every activity that answers MAIN/LAUNCHER becomes an entry.
        val launcherIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val apps = packageManager.queryIntentActivities(launcherIntent, 0).map {
            AppInfo(ComponentName(it.activityInfo.packageName, it.activityInfo.name), it.loadLabel(packageManager))
        }
        val appState = LauncherAppState.getInstance(this)
        // The +1 screen list is worked out from workspace items made from the same apps, before
        // the model is marked loaded.
        PlusOneAppUtils.getPlusOneScreenAppList(appState, apps.map { it.makeWorkspaceItem() })
        // Marked loaded before the apps go to the store and the view model.
        appState.model.setModelLoaded(true)
        appsView.appsStore.setApps(apps)
        viewModel.updateAllAppsList(ArrayList(apps))
        viewModel.addPlusOneApps()
    }

    private fun observeViewModel() {
        // Shows the splash when the view model asks for it; otherwise the sidebar intro, which
        // shows at most once.
        viewModel.getShowSplashScreenLiveData().observe(this) { show ->
            if (show) WelcomeSplashScreen.start(this, "##Launcher") else showSidebarIntroOnce()
        }
        viewModel.getAddHomeScreenPopularAppsShortcuts().observe(this) { bindItems(it) }
        viewModel.getAddOverlappingShortCutsAgain().observe(this) { bindItems(it) }
        viewModel.getAddWpShortcutData().observe(this) { icon ->
            val intent = Intent(this, WallpapersActivity::class.java)
            val label = viewModel.strShortcutWallpaper
            // Held back with the popular apps until the sidebar intro is done; after it, shown at once.
            if (viewModel.shouldDelayAddingShortcut()) {
                viewModel.addPendingHomeScreenShortCut(label, intent, icon, LauncherViewModel.SHORTCUT_WALLPAPER_ID, false, 0)
            } else {
                bindItems(listOf(WorkspaceItemInfo().apply { title = label; this.intent = intent; iconBitmap = icon }))
            }
        }
        viewModel.getSavedWidgetsLiveData().observe(this) { ids ->
            val widgets = findViewById<LinearLayout>(R.id.home_widgets)
            val manager = AppWidgetManager.getInstance(this)
            // Ids with no widget info are skipped, and each emission appends views for its ids to
            // the container.
            ids.forEach { id ->
                manager.getAppWidgetInfo(id)?.let { widgets.addView(appWidgetHost.createView(this, id, it)) }
            }
        }
        // Remote configs refreshed: the sidebar's news page loads again with the new values.
        viewModel.getSlidingPanelSetupLiveData().observe(this) { refreshed ->
            if (refreshed) sidebar?.homePageView?.reload()
        }
        viewModel.getShowNotificationPermission().observe(this) { show ->
            if (show) NotificationPermissionLauncherTask(notificationPermissionLauncher).execute()
        }
        viewModel.getShowInAppReviewData().observe(this) { show ->
            if (show) viewModel.launchInAppReview(LauncherViewModel.TAG)
        }
        // Each review info the view model emits starts the review flow at once, and the view model
        // handles the resulting task.
        viewModel.reviewInfo.observe(this) { info ->
            viewModel.handleLaunchReviewFlow(viewModel.getManager().launchReviewFlow(this, info), LauncherViewModel.TAG)
        }
        // 667 is the request code the update flow's result comes back with in onActivityResult.
        viewModel.getStartUpdateFlowData().observe(this) { flow ->
            appUpdateManager.startUpdateFlowForResult(flow.appUpdateInfo, flow.finalAppUpdateType, this, 667)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fired on every resume with the current intent and whether the sidebar is open.
        viewModel.fireLauncherActEvent(intent, viewModel.getSideBarVisible())
        viewModel.saveIsAppInForeground(true)
        // Asked on every resume; the view model decides whether the splash is due.
        viewModel.showSplashScreenIfNeeded(true)
    }

    override fun onPause() {
        super.onPause()
        viewModel.saveIsAppInForeground(false)
        // Besides leaving the foreground, pause marks the screen inactive.
        viewModel.updateScreenActiveState(false)
    }

    override fun onSidebarVisibilityChanged(visible: Boolean) = viewModel.setSideBarVisible(visible)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result reaches the view model first. Request 765 with the mode-change extra set
        // also starts the set-default flow.
        viewModel.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 765 && data?.getBooleanExtra(CustomAboutActivity.EXTRA_APP_MODE_CHANGE, false) == true) {
            setAsDefaultLauncher()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleSetDefaultIntent(intent)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(sidebarIntroEvents)
        super.onDestroy()
    }

    /** "Use as home screen" from the standalone screen. */
    private fun handleSetDefaultIntent(intent: Intent?) {
        // The extra name contains a space and must match the sender's name exactly.
        if (intent?.getBooleanExtra("action_set_app_as default", false) == true) setAsDefaultLauncher()
    }

    /** The set-default flow: BlankActivity resets the preferred home and shows the chooser. */
    private fun setAsDefaultLauncher() =
        startActivity(Intent(this, BlankActivity::class.java).putExtra("action", "setDefaultLauncher"))

    /** The sidebar intro, once: the first time the home screen shows after onboarding. */
    private fun showSidebarIntroOnce() {
        // Nothing happens until the sidebar's thumbnail exists. The flag is written before waiting
        // for layout, so a second call cannot show the intro twice.
        val thumbnail = sidebar?.thumbnailView ?: return
        if (viewModel.defaultPreferences.getBoolean("sidebar_intro_shown", false)) return
        viewModel.defaultPreferences.putBoolean("sidebar_intro_shown", true)
        // Waits until the thumbnail has been laid out before showing the intro.
        thumbnail.doOnLayout { showIntroductionScreen() }
    }

    inner class SidebarIntroEvents {
        /** Sliding the intro away is the swipe right that opens the sidebar. */
        @Subscribe
        fun onSlide(event: SidebarIntroSlideEvent) {
            // Any positive slide opens the sidebar, so it may be called on many slide events in a
            // row.
            if (event.percent > 0f) showSidebar()
        }

        /** The intro is done: the shortcuts held back for it go onto the home screen. */
        @Subscribe
        fun onClosed(event: SidebarIntroClosedEvent) {
            // The preference keeps the completion across launches, while the view-model call acts
            // on it in this session.
            viewModel.defaultPreferences.putBoolean("sidebar_intro_complete", true)
            viewModel.markSidebarIntroFinished(true)
        }
    }

    companion object {
        /**
         * Id of this app's widget host, used when creating the home-screen widget views.
         */
        private const val APPWIDGET_HOST_ID = 1024
    }
}
