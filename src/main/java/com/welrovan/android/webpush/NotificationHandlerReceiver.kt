/*
 * Forwards every broadcast it receives to NotificationHandlerService's job queue under the
 * service's JOB_ID, after pointing the intent at that service.
 */
package com.welrovan.android.webpush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

class NotificationHandlerReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // If either argument is null, the broadcast is dropped without any work being queued.
        if (context == null || intent == null) return
        intent.setClass(context, NotificationHandlerService::class.java)
        // Hand the intent over to the service's work queue
        JobIntentService.enqueueWork(context, NotificationHandlerService::class.java, NotificationHandlerService.JOB_ID, intent)
    }
}
