package com.welrovan.android.analytics

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.welrovan.android.App

/**
 * Partner configuration that goes with every analytics event. Values stored from the install
 * referrer (ReferrerUtils) win over the defaults the app ships with.
 */
object Utils {
    /** The code names no analytics host; events go here, through the base-URL setting. */
    const val DEFAULT_ANALYTICS_BASE_URL = "https://analytics.example/"

    private val prefs: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(App.getContext())

    val affiliateId: String
        get() = prefs.getString("affiliate_id", null) ?: ""

    val analyticsBaseUrl: String
        get() = prefs.getString("logger_api_base", null) ?: DEFAULT_ANALYTICS_BASE_URL

    val spectrumText: String
        get() = prefs.getString("partner_spectrum", null) ?: ""

    val appId: String
        get() = prefs.getString("appid", null) ?: App.getContext().packageName

    val userId: String?
        get() = prefs.getString("user_analytics_uuid", null)
}
