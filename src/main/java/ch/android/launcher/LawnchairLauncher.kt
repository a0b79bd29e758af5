package ch.android.launcher

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.android.launcher3.AppInfo
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherAppState
import com.android.launcher3.LauncherActEventTask
import com.android.launcher3.LauncherViewModel
import com.android.launcher3.NotificationPermissionLauncherTask
import com.android.launcher3.R
import com.android.launcher3.RefreshRemoteConfigsTask
import com.android.launcher3.model.PlusOneAppUtils
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.welrovan.android.WelcomeSplashScreen
import java.lang.ref.WeakReference

/** The program's start: the home activity (MAIN/LAUNCHER and HOME), driven by [LauncherViewModel]. */
class LawnchairLauncher : Launcher() {
    lateinit var viewModel: LauncherViewModel
    private lateinit var appUpdateManager: AppUpdateManager
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.launcher)
        viewModel = ViewModelProvider(this)[LauncherViewModel::class.java]
        setupSidebar(findViewById(R.id.launcher))
        viewModel.defaultHomeCompat = DefaultHomeCompat.ContextHomeCompat(WeakReference(this))
        appUpdateManager = AppUpdateManagerFactory.create(this)
        observeViewModel()

        val isDefault = viewModel.defaultHomeCompat.isDefaultHome()
        viewModel.setCurrentLauncherMode(isDefault, isLaunching = false)
        LauncherActEventTask(intent, isDefault, viewModel).execute()
        RefreshRemoteConfigsTask(viewModel).execute()
        viewModel.scheduleWork()
        viewModel.hideAppDefaultNotification(false)
        viewModel.createPersistentNotification()
        viewModel.updateDaysSinceInstall()
        viewModel.fetchInAppReviewDays()
        viewModel.loadWallpaperShortcut()
        viewModel.checkAppUpdate(appUpdateManager)
        viewModel.checkAndShowNotificationPermission(notificationPermissionLauncher)
        loadApps()
    }

    /** Loads the installed apps into the model, then lets the view model add the +1 apps. */
    private fun loadApps() {
        val launcherIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val apps = packageManager.queryIntentActivities(launcherIntent, 0).map {
            AppInfo(ComponentName(it.activityInfo.packageName, it.activityInfo.name), it.loadLabel(packageManager))
        }
        val appState = LauncherAppState.getInstance(this)
        PlusOneAppUtils.getPlusOneScreenAppList(appState, apps.map { it.makeWorkspaceItem() })
        appState.model.setModelLoaded(true)
        viewModel.updateAllAppsList(ArrayList(apps))
        viewModel.addPlusOneApps()
    }

    private fun observeViewModel() {
        viewModel.getShowSplashScreenLiveData().observe(this) { show ->
            if (show) WelcomeSplashScreen.start(this, "##Launcher")
        }
        viewModel.getShowNotificationPermission().observe(this) { show ->
            if (show) NotificationPermissionLauncherTask(notificationPermissionLauncher).execute()
        }
        viewModel.getShowInAppReviewData().observe(this) { show ->
            if (show) viewModel.launchInAppReview(LauncherViewModel.TAG)
        }
        viewModel.reviewInfo.observe(this) { info ->
            viewModel.handleLaunchReviewFlow(viewModel.getManager().launchReviewFlow(this, info), LauncherViewModel.TAG)
        }
        viewModel.getStartUpdateFlowData().observe(this) { flow ->
            appUpdateManager.startUpdateFlowForResult(flow.appUpdateInfo, flow.finalAppUpdateType, this, 667)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.fireLauncherActEvent(intent, viewModel.getSideBarVisible())
        viewModel.saveIsAppInForeground(true)
        viewModel.showSplashScreenIfNeeded(true)
    }

    override fun onPause() {
        super.onPause()
        viewModel.saveIsAppInForeground(false)
        viewModel.updateScreenActiveState(false)
    }

    override fun onSidebarVisibilityChanged(visible: Boolean) = viewModel.setSideBarVisible(visible)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }
}
