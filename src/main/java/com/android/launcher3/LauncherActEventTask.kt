/*
 * Records how the launcher was opened. As the default launcher, it schedules a daily active worker
 * that needs a network connection. Otherwise it logs one of two analytics events based on the
 * intent's categories, and in the home or launcher case it also schedules the inactive worker.
 */
package com.android.launcher3

import android.content.Intent

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.welrovan.android.worker.LauncherActiveWorker
import com.welrovan.android.worker.LauncherInActiveWorker

import com.welrovan.android.model.CustomAnalyticsEvent

import java.util.concurrent.TimeUnit

internal class LauncherActEventTask(private val intent: Intent?, private val isDefaultLauncher: Boolean, private val viewModel: LauncherViewModel) {

    fun execute() {
        var event: CustomAnalyticsEvent?
        val categories = intent?.categories ?: hashSetOf(Intent.CATEGORY_LAUNCHER)
        if (isDefaultLauncher) {
            val application = viewModel.getContext()
            viewModel.getDaysAfterInstall()

            // Create 24 hour periodic work request
            val constraints: Constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val workRequest: PeriodicWorkRequest = PeriodicWorkRequest.Builder(
                LauncherActiveWorker::class.java, 24L, TimeUnit.HOURS
            ).addTag("##LauncherActiveWorker##").setConstraints(constraints).build()

            val workManager = WorkManager.getInstance(application)
            // KEEP leaves queued work of this unique name as it is, so calling this again does not
            // restart the 24-hour period.
            workManager.enqueueUniquePeriodicWork(
                "LauncherActiveWorker", ExistingPeriodicWorkPolicy.KEEP, workRequest
            )
        } else if (categories.contains(Intent.CATEGORY_HOME) || categories.contains(Intent.CATEGORY_LAUNCHER)) {
            event = CustomAnalyticsEvent.Event.newEvent("launcher_act_justonce").addProperty("event_label", "home_screen_prompt")
            analytics.AnalyticsTracker.logEvent(event)

            LauncherInActiveWorker.schedule(viewModel.getContext())
        } else {
            event = CustomAnalyticsEvent.Event.newEvent("launcher_act_first_open").addProperty("event_label", "default_flow")
            analytics.AnalyticsTracker.logEvent(event)
        }
    }
}
