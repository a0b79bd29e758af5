/*
 * Tests LauncherViewModel behaviour that depends on stored state and remote config. The first test
 * shows the notification-permission prompt on swipe only while the "dialog shown" flag is unset.
 * The second test adds the plus-one screen apps only after the launcher model reports loaded, and
 * only once. The third test makes a stale remote config get refreshed, flagged, announced as a
 * sticky EventBus event and paired with one unique worker. The helper awaitValue polls because
 * each result is posted from background work to the main looper.
 */
package com.android.launcher3

import android.content.Intent
import android.preference.PreferenceManager
import android.util.Pair
import com.android.launcher3.model.PlusOneAppUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import events.RemoteConfigRefreshEvent
import org.greenrobot.eventbus.EventBus

@RunWith(RobolectricTestRunner::class)
class LauncherViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Sleeps 20 ms and idles the main looper until read gives non-null or 10 s pass. It then
     * returns one last read, which may still be null.
     */
    private fun <T> awaitValue(read: () -> T?): T? {
        val end = System.currentTimeMillis() + 10_000
        while (read() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return read()
    }

    @Test
    fun notificationPermissionIsOfferedOnSwipeOnlyUntilTheDialogWasShown() {
        // With showOnCount 1, a single run of the swipe operations is enough to offer the prompt.
        // In-app review is turned off for this test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "notification_permission_onSwipe_enable" to true, "notification_permission_onSwipe_showOnCount" to 1L,
            "sidebar_enable_in_app_review" to false))
        val first = LauncherViewModel(app)
        first.runSwipeCountBasedOperations()
        assertEquals(true, awaitValue { first.getShowNotificationPermission().value })

        // the flag checkAndShowNotificationPermission writes once the system dialog was asked for
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean("notification_permission_dialog_shown", true).putInt("sidebar_swipe_count", 0).commit()
        // A fresh model starts with the flag set and the swipe count reset to 0.
        val second = LauncherViewModel(app)
        second.runSwipeCountBasedOperations()
        // A fixed wait is used here, because the expected result is null and awaitValue would keep
        // polling until its timeout.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(second.getShowNotificationPermission().value)
    }

    @Test
    fun plusOneAppsAreAddedOnceWhenTheModelLoadsLate() {
        val model = LauncherAppState.getInstance(app).model
        // The model is marked unloaded and emptied, so addPlusOneApps has to wait for loading.
        model.setModelLoaded(false)
        model.workspaceItems.clear()
        val chrome = WorkspaceItemInfo().apply {
            title = "Chrome"
            intent = Intent().setClassName("com.android.chrome", "com.google.android.apps.chrome.Main")
        }
        // Besides returning the list, this call fills appPairList with chrome paired with null,
        // which addPlusOneApps later uses.
        assertEquals(listOf<ItemInfo>(chrome), PlusOneAppUtils.getPlusOneScreenAppList(LauncherAppState.getInstance(app), listOf(chrome)))
        assertEquals(listOf(Pair<ItemInfo, Any>(chrome, null)), PlusOneAppUtils.appPairList)

        LauncherViewModel(app).addPlusOneApps()
        shadowOf(Looper.getMainLooper()).idle()
        // While the model is unloaded, nothing is added.
        assertTrue(model.workspaceItems.isEmpty())
        model.setModelLoaded(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Once loaded, chrome shows up exactly once within two seconds of looper time.
        assertEquals(listOf<ItemInfo>(chrome), model.workspaceItems)
    }

    @Test
    fun staleRemoteConfigIsFetchedActivatedAndAnnounced() {
        // SynchronousExecutor runs enqueued work inline, so the worker's unique-work record exists
        // right after scheduling.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        prefs.edit().putBoolean("config_stale", true).commit()

        RefreshRemoteConfigsTask(LauncherViewModel(app)).execute()

        // takeIf maps false to itself and true to null, so awaitValue waits until the stale flag
        // has been cleared.
        assertEquals(false, awaitValue { prefs.getBoolean("config_stale", true).takeIf { !it } })
        assertEquals(true, prefs.getBoolean("remote_config_refreshed", false))
        awaitValue { EventBus.getDefault().getStickyEvent(RemoteConfigRefreshEvent::class.java) }
        assertTrue(EventBus.getDefault().getStickyEvent(RemoteConfigRefreshEvent::class.java) != null)
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("CpcMemCacheUpdateAlarmWorker").get().size)
    }
}
