/*
 * Drives the launcher's active-day and inactive-day counters through the WorkManager test driver.
 * LauncherActEventTask is expected to enqueue the work tagged "##LauncherActiveWorker##". Each run
 * is forced by marking its constraints and period delay as met, and the test then polls shared
 * preferences for the count the worker writes. After a higher-priority home app is registered, the
 * active work's next run is expected to write 0 and end cancelled, and the inactive work then
 * counts one day.
 */
package com.welrovan.android.worker

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.android.launcher3.LauncherActEventTask
import com.android.launcher3.LauncherViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncherModeWorkersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * getWorkInfosByTag returns a future, and get() blocks until the list of matching work is
     * ready.
     */
    private fun work(tag: String) = WorkManager.getInstance(app).getWorkInfosByTag(tag).get()

    /** Runs the periodic work once through WorkManager's test driver and waits for the count it writes. */
    private fun runOnce(tag: String, key: String, expected: Int) {
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // One 10-second deadline covers both waits: first for the work to be enqueued, then for
        // the value to be written.
        val end = System.currentTimeMillis() + 10_000
        while (work(tag).isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        // single() throws if the tag matches no work or several entries, so exactly one enqueued
        // work per tag is also checked here.
        val id = work(tag).single().id
        driver.setAllConstraintsMet(id)
        driver.setPeriodDelayMet(id)
        // The read falls back to -1, so a key that was never written can match neither 0 nor 1.
        while (prefs.getInt(key, -1) != expected && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(expected, prefs.getInt(key, -1))
    }

    @Test
    fun activeDaysCountWhileDefaultThenInactiveDaysTakeOver() {
        // The synchronous executor runs each released work on the calling thread, so runOnce
        // mostly waits for enqueueing rather than for a background run.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        LauncherActEventTask(null, true, LauncherViewModel(app)).execute()
        runOnce("##LauncherActiveWorker##", "days_since_activated", 1)

        // Makes another package answer the home intent with priority 100; the next active run is
        // then expected to reset the count to 0.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), ResolveInfo().apply {
            priority = 100
            activityInfo = ActivityInfo().apply {
                packageName = "com.other.home"
                name = "com.other.home.Home"
                applicationInfo = ApplicationInfo().apply { packageName = "com.other.home" }
            }
        })
        runOnce("##LauncherActiveWorker##", "days_since_activated", 0)
        val end = System.currentTimeMillis() + 10_000
        // Cancellation is polled for, because it is only expected after the worker's own run has
        // finished.
        while (work("##LauncherActiveWorker##").single().state != WorkInfo.State.CANCELLED && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(WorkInfo.State.CANCELLED, work("##LauncherActiveWorker##").single().state)

        runOnce("##LauncherInActiveWorker##", "days_since_inactivated", 1)
    }
}
