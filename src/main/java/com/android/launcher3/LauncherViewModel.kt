/*
 * Backs the launcher home screen with state for popular-app and pending shortcuts, the in-app
 * review and in-app update prompts, the notification permission request, the splash screen and
 * app-open ads. Most methods read and write flags and counters in LauncherPrefs or
 * PreferenceStore, consult remote config switches, and do that work in viewModelScope coroutines,
 * mostly on Dispatchers.IO. Results go to private StateLiveData fields, and the UI observes them
 * through read-only LiveData getters. Some in-memory state links the methods: the app list, the
 * pending shortcut map, the pending flag, the retry budget and the last install status.
 * updateAllAppsList and markSidebarIntroFinished trigger shortcut building. Each sidebar swipe
 * raises a counter that can open the review or the permission prompt.
 */
package com.android.launcher3

import com.welrovan.android.ads.AdHelper as AdUtils
import analytics.AnalyticsLogger
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import ch.android.launcher.DefaultHomeCompat
import com.android.launcher3.model.ModelWriter
import com.android.launcher3.model.PlusOneAppUtils
import com.android.launcher3.model.StartUpdateFlow
import com.android.launcher3.util.MiscUtils
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.worker.DefaultLauncherNotificationWorker
import com.welrovan.android.worker.engagement.LauncherDefaultMode48HoursWorker
import com.welrovan.android.worker.engagement.LauncherDefaultMode7DayWorker
import com.squareup.moshi.Types
import common.DefaultApps
import common.DeviceUtils
import common.LauncherPrefs
import common.StateLiveData
import config.RemoteConfig as RemoteConfigHelper
import core.LauncherLogger
import core.PrefsProvider
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.TreeMap
import json.MoshiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import config.RemoteConfig as RemoteConfigSource
import store.PreferenceStore

/**
 * Extends AndroidViewModel, so it outlives configuration changes and holds only the Application
 * context.
 */
class LauncherViewModel(
    internal val context: Application
) : AndroidViewModel(context) {
    /**
     * The cast throws ClassCastException if the provider's prefs are not a LauncherPrefs, so the
     * view model cannot be built in that case.
     */
    internal val defaultPreferences = PrefsProvider.getInstance(context).prefs as LauncherPrefs
    /**
     * Stays true until addAllPendingShortCuts runs with a non-empty app list, and
     * updateAllAppsList rebuilds popular-app shortcuts only while it is true.
     */
    private var pendingShorcutAdding = true
    /**
     * Retry budget for addPlusOneApps, shared by every call for the life of the view model and
     * never reset.
     */
    private var retryCountForLauncherModelAvailability = 5

    /**
     * Filled by fetchInAppReviewDays with the parsed remote list, or with the fallback [3, 7] when
     * parsing fails.
     */
    private var inAppReviewDialogInterval: List<Long> = listOf()

    /**
     * Each StateLiveData here is written only inside this class, or through the internal ones, and
     * is exposed as plain LiveData so observers cannot post to it.
     */
    private val _addWpShortcutData = StateLiveData<Bitmap>()
    fun getAddWpShortcutData(): LiveData<Bitmap> = _addWpShortcutData

    internal val _startUpdateFlowData = StateLiveData<StartUpdateFlow>()
    fun getStartUpdateFlowData(): LiveData<StartUpdateFlow> = _startUpdateFlowData

    private val _appInstallStateData = StateLiveData<InstallState>()
    fun getAppInstallStateData(): LiveData<InstallState> = _appInstallStateData

    private val _showInAppReviewData = StateLiveData<Boolean>()
    fun getShowInAppReviewData(): LiveData<Boolean> = _showInAppReviewData

    private val _showNotificationPermission = StateLiveData<Boolean>()
    fun getShowNotificationPermission(): LiveData<Boolean> = _showNotificationPermission

    private val _showInAppReviewAtDayData = StateLiveData<String>()
    fun getShowInAppReviewAtDayData(): LiveData<String> = _showInAppReviewAtDayData

    /**
     * Resolved on first access and then used as the shortcut name, so its preference key becomes
     * "Shortcut " followed by this string.
     */
    val strShortcutWallpaper: String by lazy { getContext().getString(R.string.str_shortcut_wallpaper) }

    private val _showSplashScreenLiveData = StateLiveData<Boolean>()
    fun getShowSplashScreenLiveData(): LiveData<Boolean> = _showSplashScreenLiveData

    internal val _slidingPanelSetupLiveData = StateLiveData<Boolean>()
    fun getSlidingPanelSetupLiveData(): LiveData<Boolean> = _slidingPanelSetupLiveData

    private val _showInAppReviewDialog = StateLiveData<Boolean>()
    fun getShowInAppReviewDialog() : LiveData<Boolean> = _showInAppReviewDialog

    /**
     * Internal, so code in the same module can post the items to be re-added.
     */
    internal val _addOverlappingShortCutsAgain =  StateLiveData<ArrayList<ItemInfo>>()
    fun getAddOverlappingShortCutsAgain(): LiveData<ArrayList<ItemInfo>> = _addOverlappingShortCutsAgain

    private val _addHomeScreenPopularAppsShortcuts =  StateLiveData<List<ItemInfo>>()
    fun getAddHomeScreenPopularAppsShortcuts(): LiveData<List<ItemInfo>> = _addHomeScreenPopularAppsShortcuts

    private val _savedWidgetsLiveData = StateLiveData<List<Int>>()
    fun getSavedWidgetsLiveData(): LiveData<List<Int>> = _savedWidgetsLiveData

    private val _reviewInfo = StateLiveData<ReviewInfo>()
    val reviewInfo: LiveData<ReviewInfo>
        get() = _reviewInfo

    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var defaultHomeCompat: DefaultHomeCompat
    private var appDrawerOpened = false

    private var homeScreenPopularAppsCount = 0
    fun getHomeScreenPopularAppsCount() = homeScreenPopularAppsCount
    fun setHomeScreenPopularAppsCount(homeScreenPopularAppsCount: Int) {
        this.homeScreenPopularAppsCount = homeScreenPopularAppsCount
    }

    /**
     * Created from the application. setManager lets callers swap in another ReviewManager before
     * launchInAppReview uses it.
     */
    private var manager: ReviewManager = ReviewManagerFactory.create(getApplication())
    fun setManager(manager: ReviewManager) {
        this.manager = manager
    }

    /**
     * Keyed by shortcutPreviewStage, so values come out in ascending stage order, and a second
     * shortcut for the same stage replaces the first.
     */
    private val shortCutsMap = TreeMap<Int, ItemInfo>()

    fun getShortCutsMap(): TreeMap<Int, ItemInfo> = shortCutsMap

    private val allApplications = mutableListOf<AppInfo>()
    fun getAllApplications(): List<AppInfo> = allApplications

    private var shouldDirectlyAddShortCuts: Boolean = false

    fun getShouldDirectlyAddShortCuts() = shouldDirectlyAddShortCuts

    fun setShouldDirectlyAddShortCuts(shouldDirectlyAddShortCuts: Boolean) {
        this.shouldDirectlyAddShortCuts = shouldDirectlyAddShortCuts
    }

    private val _showAppOpenAdLiveData = StateLiveData<Boolean>()
    fun getShowAppOpenAdLiveData(): LiveData<Boolean> = _showAppOpenAdLiveData
    private val _loadAppOpenAdLiveData = StateLiveData<Boolean>()
    fun getLoadAppOpenAdLiveData(): LiveData<Boolean> =  _loadAppOpenAdLiveData

    /**
     * Clears only the interrupted flag read by isOnBoardingInterrupted. It does not write
     * is_on_boarding_complete.
     */
    fun markOnBoardingCompleted() {
        viewModelScope.launch(Dispatchers.IO) {
            defaultPreferences.putBoolean("isOnBoardingInterrupted", false)
        }
    }

    /**
     * Replaces the cached app list. Popular-app shortcuts are built only if they were not added
     * before, are still pending, and the sidebar intro has been shown.
     */
    fun updateAllAppsList(allApps: ArrayList<AppInfo>) {
        allApplications.clear()
        allApplications.addAll(allApps)
        if (!defaultPreferences.getBoolean("homescreen_popular_apps_added", false) && pendingShorcutAdding) {
            if (defaultPreferences.getBoolean("sidebar_intro_shown", false)) {
                addAllPendingShortCuts()
            }
        }
    }

    /**
     * Runs on viewModelScope's main dispatcher and suspends while the popular list is built on
     * Default. With an empty app list it stays pending for the next updateAllAppsList. Otherwise
     * it posts the popular items, then the pending shortcuts in stage order, and records how many
     * leading items are popular ones. Example: the folder, 4 popular apps and 2 pending shortcuts
     * give 7 items posted and a count of 5.
     */
    private fun addAllPendingShortCuts() {
        viewModelScope.launch {
            val appInfoList = getAllApplications()
            val installedPopularAppsInfo = getInstalledPopularAppsInfo(appInfoList)
            val itemInfoList = installedPopularAppsInfo.toMutableList()
            // Checks the live list after the suspension, not the snapshot passed to
            // getInstalledPopularAppsInfo.
            if (getAllApplications().isEmpty()) {
                pendingShorcutAdding = true
            } else {
                pendingShorcutAdding = false
                setHomeScreenPopularAppsCount(itemInfoList.size)
                itemInfoList.addAll(getShortCutsMap().values)
                _addHomeScreenPopularAppsShortcuts.postValue(itemInfoList)
            }
        }
    }

    // Get the list of available default apps (popular apps which are installed)
    private suspend fun getInstalledPopularAppsInfo(allApps: Collection<AppInfo>): List<ItemInfo> = withContext(Dispatchers.Default) {
       // After a third-party launcher import this returns an empty list, so no folder or popular
       // apps are added on top of the imported layout.
       if (!isImportSuccessFull()) {
            // package name -> position in the popular apps list
            val defaultHomeApps = DefaultApps.popularAppPackages.withIndex().associate { it.value to it.index }
            // Kept as a HashSet so each per-app membership check is constant time.
            val googleApps = DefaultApps.googleAppPackages.toHashSet()
            // Collects every installed app whose package is in the Google set, in allApps order.
            // The folder is added even when nothing matched.
            val folderInfo = FolderInfo()
            folderInfo.setTitle("Google")
            val matchingApps = mutableListOf<AppInfo>()
            for (appInfo in allApps) {
                if (googleApps.contains(appInfo.componentName.packageName)) {
                    folderInfo.add(appInfo.makeWorkspaceItem(), false)
                }
                // An app can land in both the folder and the popular list.
                if (defaultHomeApps.containsKey(appInfo.componentName.packageName)) {
                    matchingApps.add(appInfo)
                }
            }
            // Orders matches by their index in popularAppPackages, and sortedBy is stable.
            // Example: popular [a, b, c] with installed c then a gives a, c. Several activities of
            // one package keep their allApps order.
            val sortedMatchingApps = matchingApps.sortedBy { appInfo -> defaultHomeApps[appInfo.componentName.packageName] }
            val modifiedItemInfos = mutableListOf<ItemInfo>().apply {
                addAll(
                    sortedMatchingApps.map {
                        val workspaceItemInfo = it.makeWorkspaceItem()
                        // Each popular item's intent carries icon_padding = 0. The folder has no
                        // such extra.
                        workspaceItemInfo.intent.putExtra("icon_padding", 0)
                        workspaceItemInfo
                    }
                )
                // the "Google" folder goes first
                add(0, folderInfo)
            }
           modifiedItemInfos
        } else {
            listOf()
        }
    }

    /**
     * Marks the shortcut done so isShortcutAdded and loadWallpaperShortcut stop offering it.
     */
    fun onShortcutAdded(shortcutName: String) {
        val preferenceKey = getShortcutPrefName(shortcutName)
        defaultPreferences.putBoolean(preferenceKey, true)
        defaultPreferences.getBoolean(preferenceKey, false)
    }

    fun isShortcutAdded(shortcutName: String): Boolean {
        val preferenceKey = getShortcutPrefName(shortcutName)
        return defaultPreferences.getBoolean(preferenceKey, false)
    }

    /**
     * For example, "Wallpaper" gives the key "Shortcut Wallpaper".
     */
    internal fun getShortcutPrefName(shortcutName: String): String {
        return "Shortcut $shortcutName"
    }
    /**
     * Posts the wallpaper icon only when the remote flag is on and the shortcut is not yet marked
     * added. It keeps posting on each call until onShortcutAdded is called for
     * strShortcutWallpaper.
     */
    fun loadWallpaperShortcut() {
        viewModelScope.launch(Dispatchers.IO) {
            if (RemoteConfigHelper.getBoolean("platform_wallpaper_add_icon")) {
                val isWallpaperAddedToSidebar = isShortcutAdded(strShortcutWallpaper)
                if (!isWallpaperAddedToSidebar) {
                    val wpDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_wallpaper_shortcut)
                    if (wpDrawable != null)
                    {
                        // Draws the drawable at its intrinsic size into an ARGB_8888 bitmap, so
                        // observers get a Bitmap rather than a Drawable.
                        val wpBitmap = Bitmap.createBitmap(wpDrawable.intrinsicWidth, wpDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(wpBitmap)
                        wpDrawable.setBounds(0, 0, canvas.width, canvas.height)
                        wpDrawable.draw(canvas)
                        _addWpShortcutData.postValue(wpBitmap)
                    }
                }
            }
        }
    }

    /**
     * Each call adds one day and sends the same new value as a user property. Example: a stored 4
     * becomes 5 and "5" is sent.
     */
    fun updateDaysInPermanentMode() {
        viewModelScope.launch(Dispatchers.IO) {
            FirebaseAnalytics.getInstance(getApplication()).setUserProperty("is_in_permanent_mode","true")
            val permanentModeDaysCount = defaultPreferences.getInt("days_in_permanent_mode", 0)
            defaultPreferences.putInt("days_in_permanent_mode", permanentModeDaysCount + 1)
            FirebaseAnalytics.getInstance(getApplication()).setUserProperty("days_in_permanent_mode","${permanentModeDaysCount + 1}")
        }
    }

    /**
     * Each call adds one, so a caller is expected to call this once per day. Example: 0 becomes 1
     * and "1" is sent.
     */
    fun updateDaysSinceInstall() {
        viewModelScope.launch(Dispatchers.IO) {
            val daysSinceInstall = defaultPreferences.getInt("days_since_install", 0)
            defaultPreferences.putInt("days_since_install", daysSinceInstall + 1)
            FirebaseAnalytics.getInstance(getApplication()).setUserProperty("days_since_install", "${daysSinceInstall + 1}")
        }
    }

    fun isOnBoardingCompleted(): Boolean = defaultPreferences.getBoolean("is_on_boarding_complete", false)

    fun isOnBoardingInterrupted(): Boolean = defaultPreferences.getBoolean("isOnBoardingInterrupted", false)

    /**
     * Stored in PreferenceStore, not in defaultPreferences.
     */
    fun saveIsAppInForeground(isForeground: Boolean) {
        PreferenceStore.putBoolean("is_app_in_foreground", isForeground)
    }

    /**
     * The counter grows only while at least one of the two prompts could still fire. Both checks
     * then get the same new count.
     */
    fun runSwipeCountBasedOperations() {
        if (isSidebarInAppReviewEnable() || shouldShowNotificationPermission()) {
            viewModelScope.launch(Dispatchers.IO) {
                val currentSwipeCount = defaultPreferences.getInt("sidebar_swipe_count", 0) + 1
                defaultPreferences.putInt("sidebar_swipe_count", currentSwipeCount)
                checkAndShowInAppRating(currentSwipeCount)
                checkAndShowNotificationPermission(currentSwipeCount)
            }
        }
    }

    /**
     * The first prompt fires only when the count exactly equals the remote max. A repeat fires
     * when the count equals the stored next trigger. Either way, the next trigger becomes count +
     * period. Example: max 5 and period 10 prompt at swipe 5 and then possibly at 15.
     */
    private fun checkAndShowInAppRating(currentSwipeCount: Int) {
        if (shouldShowAppRating() && currentSwipeCount == RemoteConfigHelper.getLong("in_app_rating_max_sidebar_swipe_count").toInt()) {
            _showInAppReviewData.postValue(true)
        } else if (shouldShowRepeatInAppRating(currentSwipeCount)) {
            // The shown flag is cleared here. shouldShowRepeatInAppRating needs it true, and it is
            // not set again in this class, so another repeat waits until it is set elsewhere.
            defaultPreferences.putBoolean("is_in_app_review_shown", false)
            _showInAppReviewData.postValue(true)
            updateRepeatCount()
        } else {
            // Leaves the next trigger untouched when neither prompt fires.
            return
        }
        updateNextRepeatInterval(currentSwipeCount)
    }

    /**
     * Fires only at the exact remote count. The shown flag that stops it later is set by the
     * launcher overload below.
     */
    private fun checkAndShowNotificationPermission(currentSwipeCount: Int) {
        if (shouldShowNotificationPermission() && currentSwipeCount == RemoteConfigHelper.getLong("notification_permission_onSwipe_showOnCount").toInt()) {
            _showNotificationPermission.postValue(true)
        }
    }

    private fun isSidebarInAppReviewEnable() = RemoteConfigHelper.getBoolean("sidebar_enable_in_app_review")

    /**
     * True only until is_in_app_review_shown is set, which happens outside this class.
     */
    private fun shouldShowAppRating(): Boolean =
        RemoteConfigHelper.getBoolean("sidebar_enable_in_app_review") && !defaultPreferences.getBoolean("is_in_app_review_shown", false)

    private fun shouldShowNotificationPermission(): Boolean =
        RemoteConfigHelper.getBoolean("notification_permission_onSwipe_enable") && !defaultPreferences.getBoolean("notification_permission_dialog_shown", false)

    /**
     * All five conditions must hold. With no stored trigger, swipe 3 (DEFAULT_REPEAT_PROMPT) is
     * the default match.
     */
    private fun shouldShowRepeatInAppRating(currentSwipeCount: Int): Boolean {
        return RemoteConfigHelper.getBoolean("sidebar_enable_in_app_review") &&
                defaultPreferences.getInt("in_app_rating_repeat_count", 0) < RemoteConfigHelper.getInt("rating_prompt_repeat_limit") &&
                defaultPreferences.getBoolean("is_in_app_review_shown", false) &&
                currentSwipeCount == defaultPreferences.getInt("next_rating_prompt_trigger_swipe_count", DEFAULT_REPEAT_PROMPT) &&
                !defaultPreferences.getBoolean("is_in_app_review_recorded", false)
    }

    companion object {
        const val DEFAULT_REPEAT_PROMPT = 3
        const val SHORTCUT_TAG = "all_shortcuts"
        const val SHORTCUT_WALLPAPER_ID = 1055L
        val TAG: String = LauncherViewModel::class.java.simpleName
        /**
         * Delay in milliseconds between addPlusOneApps retries while the model loads.
         */
        const val RETRY_DELAY = 800L
    }

    fun isSchemeQrScanner(): Boolean = "homepagenews".equals("qrscanner", ignoreCase = true)

    /**
     * Sends an analytics event only for the downloaded, installed, failed and canceled statuses.
     * Every status, including the others, is stored and forwarded to observers.
     */
    private fun onInstallStateUpdated(state: InstallState) {
        val eventName: String
        val analyticsEvent: CustomAnalyticsEvent

        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                eventName = "update_downloaded"
                analyticsEvent = CustomAnalyticsEvent.Event.newEvent(eventName)
                    .addProperty("strvalue", state.installStatus())
                    .addProperty("strvalue2", "7.2.3")
                AnalyticsLogger.logEvent(analyticsEvent)
            }
            InstallStatus.INSTALLED -> {
                eventName = "update_success"
                analyticsEvent = CustomAnalyticsEvent.Event.newEvent(eventName)
                    .addProperty("strvalue", state.installStatus())
                    .addProperty("strvalue2", "7.2.3")
                AnalyticsLogger.logEvent(analyticsEvent)
            }
            InstallStatus.FAILED -> {
                eventName = "update_failure"
                analyticsEvent = CustomAnalyticsEvent.Event.newEvent(eventName)
                    .addProperty("strvalue", state.installStatus())
                    .addProperty("strvalue2", "7.2.3")
                AnalyticsLogger.logEvent(analyticsEvent)
            }
            InstallStatus.CANCELED -> {
                eventName = "download_canceled"
                analyticsEvent = CustomAnalyticsEvent.Event.newEvent(eventName)
                    .addProperty("strvalue", state.installStatus())
                    .addProperty("strvalue2", "7.2.3")
                AnalyticsLogger.logEvent(analyticsEvent)
            }
            else -> {
            }
        }
        // Stored so checkAppUpdate can skip a new check while a download runs or after one was
        // canceled.
        updateInstallStatus = state.installStatus()
        _appInstallStateData.setValue(state)
    }

    /**
     * One listener instance, so callers can register and later unregister the same object with the
     * update manager.
     */
    private val installStateUpdatedListener = InstallStateUpdatedListener { state ->
        onInstallStateUpdated(state)
    }

    fun getInstallStateUpdatedListener(): InstallStateUpdatedListener = installStateUpdatedListener

    /**
     * The complete listener runs on any completion, failed ones included. So a failure logs both
     * events and still marks the review submitted, which stops later launchInAppReview requests.
     */
    fun handleLaunchReviewFlow(flow: Task<Void>, tag: String) {
        flow.addOnCompleteListener {
            pushAnalyticsEvent("rating_in_app_rating_action_completed")
            defaultPreferences.putBoolean("is_in_app_review_submitted", true)
        }
        flow.addOnFailureListener {
            pushAnalyticsEvent("rating_in_app_rating_api_failure")
        }
    }

    /**
     * Asks only for promoters (or the listed schemes) who have not yet submitted a review. The
     * ReviewInfo comes back through reviewInfo, and the UI is expected to launch the flow and pass
     * its task to handleLaunchReviewFlow.
     */
    fun launchInAppReview(tag: String) {
        val isScannerScheme = "homepagenews".equals("docscanner", ignoreCase = true) || isSchemeQrScanner()
        if ((isScannerScheme || defaultPreferences.getBoolean("isPromoter", false))
            && !defaultPreferences.getBoolean("is_in_app_review_submitted", false)) {
                pushAnalyticsEvent("rating_in_app_rating_api_called")
                manager.requestReviewFlow().addOnCompleteListener { task ->
                    onLaunchInAppReviewComplete(tag, task)
                }
            }
    }

    /**
     * A failed request posts nothing, so observers of reviewInfo see no value for this attempt.
     */
    private fun onLaunchInAppReviewComplete(tag: String, task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            _reviewInfo.postValue(task.result)
        } else {
            pushAnalyticsEvent("rating_in_app_rating_api_failure")
        }
    }

    /**
     * This is the same import flag that addPlusOneApps reads.
     */
    private fun isImportSuccessFull(): Boolean =
        (PrefsProvider.getInstance(context).prefs as LauncherPrefs).getBoolean("import_from_third_party_launchers", false)

    /**
     * Builds shortcuts immediately, without the sidebar_intro_shown check that updateAllAppsList
     * applies.
     */
    fun markSidebarIntroFinished(shouldDirectlyAddShortCuts: Boolean) {
        setShouldDirectlyAddShortCuts(shouldDirectlyAddShortCuts)
        addAllPendingShortCuts()
    }

    /**
     * Holds the last InstallStatus seen by the listener. Until one arrives it holds 0.
     */
    private var updateInstallStatus = 0

    /**
     * The flag alternates. onActivityResult sets it true, and the next checkAppUpdate only resets
     * it, so one check is skipped after each update flow.
     */
    private fun setInAppUpdateShown(inAppUpdateShown: Boolean) {
        defaultPreferences.putBoolean("is_in_app_update_shown", inAppUpdateShown)
    }

    /* Fetch the days on which the in-app review dialog should appear */
    fun fetchInAppReviewDays() {
        // Parses a JSON array of numbers from remote config. Example: "[2,5,9]" gives [2, 5, 9].
        // Any exception logs, sends a failure event and falls back to [3, 7].
        viewModelScope.launch(Dispatchers.IO) {
            inAppReviewDialogInterval = try {
                val typeToken = object : TypeToken<List<Long>>() {}.type
                val json: List<Long> = Gson().fromJson(RemoteConfigSource.getInstance().getString("show_in_app_review_dialog_days"), typeToken)
                json
            } catch (e: Exception) {
                LauncherLogger.log(TAG, "getInAppReviewDays()", "Exception while in app review " + e.message)
                val rateDialogConfigEvent = CustomAnalyticsEvent.Event.newEvent(
                    "rating_dialog_days_remote_config_fetch_failed")
                    .addProperty("eventsrc", "MinusOne")
                AnalyticsLogger.logEvent(rateDialogConfigEvent)

                arrayListOf(3L, 7L)
            }

        }
    }

    /**
     * Counts swipes separately, and only on the second calendar day after install. The dialog is
     * posted when that count equals the remote max.
     */
    private fun inAppSecondDaySwipeRightFlow() {
        val installedOnXDay = getDaysAfterInstall()
        if (installedOnXDay == 2L) {
            val currentSwipeCountForOption2 = defaultPreferences.getInt("sidebar_swipe_count_for_option2", 0) + 1
            defaultPreferences.putInt("sidebar_swipe_count_for_option2", currentSwipeCountForOption2)
            if (currentSwipeCountForOption2 == RemoteConfigHelper.getLong("in_app_rating_max_sidebar_swipe_count").toInt()) {
                _showInAppReviewDialog.postValue(true)
            }
        }
    }

    fun getAppDrawerOpened() = appDrawerOpened

    fun setAppDrawerOpened(appDrawerOpened: Boolean) {
        this.appDrawerOpened = appDrawerOpened
    }

    /**
     * Counts calendar-day boundaries in the device zone, not 24-hour periods. Example: install at
     * 23:00 and a check at 01:00 the next day gives 1. A missing install time (0) counts from the
     * epoch date.
     */
    fun getDaysAfterInstall(): Long {
        val appInstallTime = defaultPreferences.getLong("app_install_time", 0)
        val currentDate = LocalDate.now()
        val daysAfterInstallation =
            Instant.ofEpochMilli(appInstallTime).atZone(ZoneId.systemDefault())
                .toLocalDate()
        return ChronoUnit.DAYS.between(daysAfterInstallation, currentDate)
    }

    /**
     * Every ACTION_MAIN intent adds a permanent-mode day through its own coroutine. The screen is
     * marked active only when the sidebar is closed. Exceptions are printed, not rethrown.
     */
    fun fireLauncherActEvent(
        intent: Intent?,
        isSidebarOpen: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (Intent.ACTION_MAIN == intent?.action) {
                    updateDaysInPermanentMode()
                }
                if (!isSidebarOpen)
                    updateScreenActiveState(true)
                shouldSendUserActive()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Does nothing during launch. Workers are scheduled only when the stored mode differs from the
     * new one, including when none is stored. Example: a stored "just_once" and isDefault true
     * schedule the 48-hour and 7-day workers, and a repeat call with the same mode schedules
     * nothing.
     */
    fun setCurrentLauncherMode(isDefault: Boolean, isLaunching: Boolean) {
        if (!isLaunching) {
            // The launcher became, or stopped being, the default home since the mode stored last
            if (defaultPreferences.getString("current_launcher_mode", null) != (if (isDefault) "always" else "just_once")) {
                if (isDefault) {
                    LauncherDefaultMode48HoursWorker.scheduleWork(context)
                    LauncherDefaultMode7DayWorker.schedule(context)
                } else {
                    DefaultLauncherNotificationWorker.schedule(context)
                }
            }
            defaultPreferences.putString(
                "current_launcher_mode",
                if (isDefault) "always" else "just_once"
            )
            viewModelScope.launch(Dispatchers.IO) {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(getApplication())
                val property = "launcher_mode"
                val value = if (isDefault) "PLU" else "NonPLU"
                firebaseAnalytics.setUserProperty(property, value)
            }
        }
    }

    /**
     * The sliding panel is set up only after a successful refresh. On an exception nothing is
     * posted.
     */
    fun refreshRemoteConfigs() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                RemoteConfigHelper.refresh()
                _slidingPanelSetupLiveData.postValue(true)
            } catch (ex: Exception) {
                LauncherLogger.log(TAG, "refreshRemoteConfigs()", "${ex.message}")
            }
        }
    }

    /**
     * The Long id is narrowed with toInt. The item waits in shortCutsMap until
     * addAllPendingShortCuts appends it after the popular apps.
     */
    fun addPendingHomeScreenShortCut(displayName: String, customIntent: Intent, icon: Bitmap, id: Long, isAddingAgain: Boolean, shortcutPreviewStage : Int){
        val itemInfo = WorkspaceItemInfo()
        itemInfo.id = id.toInt()
        itemInfo.title = displayName
        itemInfo.intent = customIntent
        itemInfo.isAddingAgain = isAddingAgain
        itemInfo.iconBitmap = icon
        shortCutsMap[shortcutPreviewStage]=itemInfo
    }

    /**
     * userActiveDate lives only in memory, so the first call on each view model instance always
     * sends. Later calls defer to MiscUtils with the last send time.
     */
    fun shouldSendUserActive() {
        if (userActiveDate == null || MiscUtils.shouldSendUserActive(userActiveDate!!)) {
            userActiveDate = Date()
            val mobileppi = DeviceUtils.getScreenPpi(context)
            pushAnalyticsEvent(actionEvent = "currentstatus", props = mapOf("mobile_ppi" to mobileppi))
        }
    }

    fun setSideBarVisible(sideBarVisible: Boolean) {
        this.sideBarVisible = sideBarVisible
    }

    fun getSideBarVisible() : Boolean {
        return sideBarVisible
    }

    /**
     * Read by shouldSendUserActive. Null means no event has been sent yet in this view model
     * instance.
     */
    private var userActiveDate: Date? = null
    private var sideBarVisible: Boolean = false

    /**
     * Each retry is a new coroutine started after the delay. Once the shared budget reaches 0, it
     * goes on to add the items even if the model is still not loaded.
     */
    fun addPlusOneApps() {
        viewModelScope.launch {
            try {
                val launcherModel = LauncherAppState.getInstance(getContext()).model
                // When the model is not loaded, this retries itself up to 5 times in total, 800 ms
                // apart, across the view model's life; the retry adds the items.
                if (!launcherModel.isModelLoaded && retryCountForLauncherModelAvailability > 0) {
                    delay(RETRY_DELAY)
                    retryCountForLauncherModelAvailability--
                    addPlusOneApps()
                    return@launch
                }
                val isImportSuccessFull = (PrefsProvider.getInstance(getContext()).prefs as LauncherPrefs)
                    .getBoolean("import_from_third_party_launchers", false)
                if (!isImportSuccessFull) {
                    // Skipped after a third-party launcher import, as in
                    // getInstalledPopularAppsInfo.
                    launcherModel.addAndBindAddedWorkspaceItems(PlusOneAppUtils.appPairList, true)
                }
            } catch (ex: Exception) {
                // failures while adding the +1 apps are ignored
            }
        }
    }

    fun getContext(): Application {
        return context
    }

    fun getManager(): ReviewManager {
        return manager
    }

    /**
     * Skips one round when the shown flag is set, and only clears the flag. Otherwise it needs the
     * remote switch and a last status other than canceled or downloading. Any exception, such as a
     * malformed remote list, is swallowed.
     */
    fun checkAppUpdate(appUpdateManager: AppUpdateManager) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val inAppUpdateShowCount = defaultPreferences.getBoolean("is_in_app_update_shown", false)

                if (inAppUpdateShowCount) {
                    setInAppUpdateShown(false)
                } else {
                    val isEnableInAppUpdate = RemoteConfigHelper.getBoolean("enable_in_app_update")

                    if (isEnableInAppUpdate && updateInstallStatus != InstallStatus.CANCELED && updateInstallStatus != InstallStatus.DOWNLOADING) {
                        val typeToken = object : TypeToken<List<Int>>() {}.type
                        val immediateUpdateVersionCode: List<Int> = Gson().fromJson(RemoteConfigHelper.getString(
                                "versioncodes_for_immediate_update"), typeToken)
                        val flexibleUpdateVersionCode: List<Int> = Gson().fromJson(RemoteConfigHelper.getString(
                                "versioncodes_for_flexible_update"), typeToken)

                        // Immediate wins when both lists match. With no match the type stays -1
                        // and isUpdateAvailable stays false, so nothing is posted.
                        var advancedUpdateType = -1
                        var isUpdateAvailable = false
                        if (immediateUpdateVersionCode.contains(350)) {
                            advancedUpdateType = AppUpdateType.IMMEDIATE
                            isUpdateAvailable = true
                        } else if (flexibleUpdateVersionCode.contains(350)) {
                            advancedUpdateType = AppUpdateType.FLEXIBLE
                            isUpdateAvailable = true
                        }
                        // Runs asynchronously when Play answers, after this coroutine has
                        // finished. An update is offered only if the remote lists matched and Play
                        // reports one available.
                        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                            if (isUpdateAvailable && appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                                _startUpdateFlowData.postValue(StartUpdateFlow(appUpdateInfo, advancedUpdateType))
                            }
                        }
                    }
                }

            } catch (e : Exception){
                e.message
            }
        }
    }

    /**
     * Android 13 (API 33) and up only. The shown flag is written before the request, so the dialog
     * is tried at most once, even if the launch does not show it.
     */
    fun checkAndShowNotificationPermission(notificationPermissionLauncher: ActivityResultLauncher<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!defaultPreferences.getBoolean("notification_permission_dialog_shown", false)) {
                    defaultPreferences.putBoolean("notification_permission_dialog_shown", true)
                    val evt = CustomAnalyticsEvent.Event.newEvent("notification_permission_dialog_shown")
                    AnalyticsLogger.logEvent(evt)
                    // Switches to the main thread for the launcher call.
                    withContext(Dispatchers.Main) {
                        notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
        }
    }

    /**
     * Reacts only to request code 667. A result other than -1 (Activity.RESULT_OK) is logged as a
     * failure. The shown flag is set either way, so the next checkAppUpdate is skipped.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 667) {
            if (resultCode != -1) {
                val evt = CustomAnalyticsEvent.Event.newEvent("update_failure")
                    .addProperty("strvalue", 5)
                    .addProperty("strvalue2", "7.2.3")
                AnalyticsLogger.logEvent(evt)
            }
            setInAppUpdateShown(true)
        }
    }

    /**
     * Sends an event with only the action name and no extra properties.
     */
    fun pushAnalyticsEvent(actionEvent: String) {
        pushAnalyticsEvent(null, actionEvent, null, null, null, null)
    }

    /**
     * Adds only the fields that are non-null. eventValue counts only as an Int or a String, and
     * props values of other types are dropped. Example: props mapOf("k" to 2.5f) adds k as a
     * Float. Failures are logged, not thrown.
     */
    fun pushAnalyticsEvent(
        eventSource: String? = null,
        actionEvent: String,
        eventCategory: String? = null,
        eventValue: Any? = null,
        eventSubCategory: String? = null,
        eventName: String? = null,
        props: Map<String, Any>? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val analyticsEvent = CustomAnalyticsEvent.Event.newEvent(actionEvent)
                if (eventSource != null) analyticsEvent.addProperty("eventsrc", eventSource)
                if (eventCategory != null) analyticsEvent.addProperty("eventcategory", eventCategory)
                if (eventSubCategory != null) analyticsEvent.addProperty("eventsubcategory", eventSubCategory)
                if (eventName != null) analyticsEvent.addProperty("eventname", eventName)
                if (eventValue is Int) analyticsEvent.addProperty("strvalue", eventValue)
                else if (eventValue is String) analyticsEvent.addProperty("strvalue", eventValue)
                if (props != null && props.isNotEmpty()) {
                    for ((key, value) in props) {
                        when (value) {
                            is String -> analyticsEvent.addProperty(key, value)
                            is Int -> analyticsEvent.addProperty(key, value)
                            is Long -> analyticsEvent.addProperty(key, value)
                            is Boolean -> analyticsEvent.addProperty(key, value)
                            is Double -> analyticsEvent.addProperty(key, value)
                            is Float -> analyticsEvent.addProperty(key, value)
                        }
                    }
                }
                AnalyticsLogger.logEvent(analyticsEvent)
            } catch (exception: Exception) {
                LauncherLogger.log(
                    TAG,
                    "pushAnalyticsEvent()",
                    "Exception while pushing event " + exception.message
                )
            }
        }
    }

    /**
     * Runs the task on IO and logs any exception instead of rethrowing.
     */
    fun addOverlappingItemsAgain(modelWriter: ModelWriter, itemList: ArrayList<ItemInfo>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                AddOverlappingItemsAgainTask(itemList, modelWriter, this@LauncherViewModel).execute()
            } catch (ex: Exception) {
                LauncherLogger.log(TAG, "addOverlappingItemsAgain", "${ex.message}")
            }
        }
    }

    /**
     * Runs in its own coroutine, apart from updateNextRepeatInterval. Example: a stored 0 becomes
     * 1, and 1 is sent as the event value.
     */
    private fun updateRepeatCount() {
        viewModelScope.launch(Dispatchers.IO) {
            val currentRepeatCount = defaultPreferences.getInt("in_app_rating_repeat_count", 0)
            val newRepeatCount = currentRepeatCount + 1
            defaultPreferences.putInt("in_app_rating_repeat_count", newRepeatCount)
            pushAnalyticsEvent(actionEvent = "rating_prompt_repeated", eventValue = newRepeatCount)
        }
    }

    /**
     * Example: swipe 5 with a period of 10 sets the next trigger at 15, which
     * shouldShowRepeatInAppRating compares against.
     */
    private fun updateNextRepeatInterval(currentSwipeCount: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val repeatInterval = RemoteConfigHelper.getLong("rating_prompt_repeat_period").toInt()
            defaultPreferences.putInt("next_rating_prompt_trigger_swipe_count", currentSwipeCount + repeatInterval)
        }
    }

    fun clearHomeButtonClickPreference() {
        defaultPreferences.putBoolean("isHomeButtonClicked", false)
    }

    fun isHomeButtonClicked() = defaultPreferences.getBoolean("isHomeButtonClicked", false)

    /**
     * Written on IO, so a read right after this call may still see the old value.
     */
    fun updateScreenActiveState(state: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            defaultPreferences.putBoolean("launcher_screen_active", state)
        }
    }

    /**
     * Runs the task on IO, off the main thread.
     */
    fun hideAppDefaultNotification(shouldEnable: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            HideAppDefaultNotificationTask(shouldEnable, this@LauncherViewModel).execute()
        }
    }

    fun scheduleWork() {
        viewModelScope.launch(Dispatchers.IO) {
            ScheduleWorkTask(context).execute()
        }
    }

    fun createPersistentNotification() {
        viewModelScope.launch(Dispatchers.IO) {
            PersistentNotificationTask().execute()
        }
    }

    /**
     * The splash shows exactly when onboarding is not complete. When called from resume, it also
     * clears the home button flag.
     */
    fun showSplashScreenIfNeeded(fromResume: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            val isOnBoardingCompleted = defaultPreferences.getBoolean("is_on_boarding_complete", false)
            if (fromResume && defaultPreferences.getBoolean("isHomeButtonClicked", false)) {
                defaultPreferences.putBoolean("isHomeButtonClicked", false)
            }
            val isCompleted = !isOnBoardingCompleted
            _showSplashScreenLiveData.postValue( isCompleted)
        }
    }

    /**
     * Reads sidebar_intro_complete, a different key from the sidebar_intro_shown read by
     * updateAllAppsList.
     */
    fun shouldDelayAddingShortcut(): Boolean {
        return !defaultPreferences.getBoolean("sidebar_intro_complete", false)
    }

    /**
     * Used only when the remote rating option equals 2, and then only on install day 2.
     */
    fun runGoogleReviewSwipeOperation() {
        if (RemoteConfigHelper.getBoolean("sidebar_enable_in_app_review") && RemoteConfigHelper.getInt("platform_minus_one_enable_in_app_rating") == 2) {
            inAppSecondDaySwipeRightFlow()
        }
    }

    /**
     * Waits value milliseconds on the main thread. The call is dropped if the view model is
     * cleared first.
     */
    fun runTaskOnMainThread(function: () -> Unit, value: Long) {
        viewModelScope.launch(Dispatchers.Main) {
            delay(value)
            function()
        }
    }

    /**
     * Reads the stored JSON list of widget ids. Example: "[12,15]" gives [12, 15]. Nothing is
     * posted when the key is missing or the list is empty.
     */
    fun getAddedWidgetIds() {
        viewModelScope.launch(Dispatchers.IO) {
            val idsTypeLocal = PreferenceStore.getString("weather_widget_ids_types", null)
            if (idsTypeLocal != null) {
                val listType = Types.newParameterizedType(List::class.java, Int::class.javaObjectType)
                val listIds = MoshiProvider.get().adapter<List<Int>>(listType).fromJson(idsTypeLocal)
                if (listIds != null && listIds.isNotEmpty()) {
                    val idsCopy: List<Int>? = MoshiProvider.get().adapter<List<Int>>(listType).fromJson(idsTypeLocal)
                    idsCopy?.let {
                        _savedWidgetsLiveData.postValue(it)
                    }
                }
            }
        }
    }

    /**
     * While ads are enabled, each call raises a stored counter. At the remote frequency it posts
     * show and resets the counter; otherwise it posts load and stores the new count. Example: with
     * frequency 3, calls 1 and 2 load and call 3 shows. Disabling the ads resets the counter.
     */
    fun checkAndShowAppOpenAd() {
        viewModelScope.launch {
            val isAppOpenAdEnable = AdUtils.isAdEnabled(RemoteConfigHelper.getString("app_open_ad_unit_id"),
                RemoteConfigHelper.getBoolean("side_bar_app_open_enable")
            )
            if (isAppOpenAdEnable) {
                var appOpenSidebarCount = PreferenceStore.getInt("app_open_side_bar_pref_count", 0)
                val appOpenSidebarFrequency = RemoteConfigHelper.getInstance().getLong("app_open_ad_frequency").toInt()
                appOpenSidebarCount += 1
                if (appOpenSidebarCount >= appOpenSidebarFrequency) {
                    _showAppOpenAdLiveData.postValue(true)
                    PreferenceStore.putInt("app_open_side_bar_pref_count", 0)
                } else {
                    _loadAppOpenAdLiveData.postValue(true)
                    PreferenceStore.putInt("app_open_side_bar_pref_count", appOpenSidebarCount)
                }
            } else {
                PreferenceStore.putInt("app_open_side_bar_pref_count", 0)
            }
        }
    }
}
