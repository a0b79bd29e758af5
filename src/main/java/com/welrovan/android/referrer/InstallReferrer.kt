/*
 * Takes the referrer string from an incoming broadcast, saves it through the referrer repository,
 * then logs an analytics event carrying the same value.
 */
package com.welrovan.android.referrer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import browserinternal.Analytics
import browserinternal.Event
import browserinternal.ReferrerRepository

class InstallReferrer : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra becomes an empty string, so saving and logging still happen.
        val referrer = intent.getStringExtra("referrer") ?: ""
        val repository = ReferrerRepository.getInstance(context)
        repository.saveReferrer(referrer)
        Analytics.log(Event.create("processing_broadcast_referrer").put("referrer", referrer))
    }
}
