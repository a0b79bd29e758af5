package com.welrovan.android.sidebar.util

import android.content.Context
import androidx.preference.PreferenceManager
import common.LauncherPrefs

/**
 * The news sidebar's preferences. They live in the app's default SharedPreferences, so values
 * both sides read (such as unique_user_id and weather_unit) are the same for the launcher.
 */
class SharedPreferences private constructor(context: Context) :
    LauncherPrefs(PreferenceManager.getDefaultSharedPreferences(context)) {

    companion object {
        @JvmStatic
        operator fun get(context: Context) = SharedPreferences(context)
    }
}
