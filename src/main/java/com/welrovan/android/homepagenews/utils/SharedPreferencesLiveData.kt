/*
 * Mirrors one preference key as LiveData. While it has active observers, it listens for changes to
 * that key and reloads the value when one arrives. It stops listening when it becomes inactive.
 */
package com.welrovan.android.homepagenews.utils

import android.content.SharedPreferences

import androidx.lifecycle.LiveData

abstract class SharedPreferencesLiveData<T>(
    private val sharedPrefs: SharedPreferences,
    private val key: String
) : LiveData<T>() {
    private val preferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (this@SharedPreferencesLiveData.key == key)
            value = getValueFromPreferences(key)
    }

    override fun onActive() {
        super.onActive()
        // Reloads on each activation, so changes made while nothing was listening are still picked
        // up.
        value = getValueFromPreferences(key)
        sharedPrefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    override fun onInactive() {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        super.onInactive()
    }

    abstract fun getValueFromPreferences(key: String): T
}
