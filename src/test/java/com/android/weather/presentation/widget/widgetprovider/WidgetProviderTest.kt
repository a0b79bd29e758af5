/*
 * Sends the widget update and delete broadcasts that a widget host would send. Using the
 * per-widget work tag, it checks that the update enqueues the update worker for widget 7 and that
 * the delete cancels it.
 */
package com.android.weather.presentation.widget.widgetprovider

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.android.weather.presentation.ui.widget.worker.WeatherWidgetUpdateWorker.WidgetWorkScheduler
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetProviderTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    /**
     * Looks up work by the tag that WidgetWorkScheduler.workTag gives for this id; get blocks on
     * the returned future.
     */
    private fun work(widgetId: Int) =
        WorkManager.getInstance(app).getWorkInfosByTag(WidgetWorkScheduler.workTag(widgetId)).get()

    @Test
    fun updateBroadcastEnqueuesTheWorkerAndDeleteCancelsIt() {
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.packageName)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
        // Broadcasts are delivered on the main looper, so it is idled before the check.
        shadowOf(Looper.getMainLooper()).idle()

        // Waits for a network, with no initial delay
        val info = work(7).single()
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        assertEquals(0L, info.initialDelayMillis)

        // Sent to WidgetProvider by class, with the single-id extra that the delete action
        // carries.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(app, WidgetProvider::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7))
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling keeps the work record, now in the CANCELLED state, so single still finds it.
        assertEquals(WorkInfo.State.CANCELLED, work(7).single().state)
    }
}
