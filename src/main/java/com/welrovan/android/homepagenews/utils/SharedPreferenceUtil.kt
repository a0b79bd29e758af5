/*
 * Wraps a SharedPreferences with typed getters that fall back to fixed defaults, and setters that
 * write through one editor created at construction. Reads go straight to the preferences.
 * Booleans, numbers and removals are written with apply, while strings and clearAll use commit.
 * toggle, setEnabled and isEnabled treat a boolean key as a switch that defaults to off.
 */
package com.welrovan.android.homepagenews.utils

import android.content.SharedPreferences

class SharedPreferenceUtil(private val preferences: SharedPreferences) {

    /**
     * One editor is reused by every write, so each commit or apply also saves any edits still
     * pending on it.
     */
    private val editor: SharedPreferences.Editor

    init {
        editor = preferences.edit()
    }

    fun getString(key: String): String? {
        // A missing key returns an empty string, never null, despite the nullable return type.
        return getString(key, "")
    }

    fun getBoolean(key: String): Boolean {
        return getBoolean(key, false)
    }

    fun getInt(key: String): Int {
        return getInt(key, 0)
    }

    fun getFloat(key: String): Float {
        return getFloat(key, 0f)
    }

    fun getLong(key: String): Long {
        return getLong(key, 0)
    }

    fun getString(key: String, defaultValue: String): String {
        // The elvis operator turns the platform's nullable result into the given default.
        return preferences.getString(key, defaultValue) ?: defaultValue
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    fun getFloat(key: String, defaultValue: Float): Float {
        return preferences.getFloat(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }

    suspend fun putString(key: String?, value: String?) {
        // commit writes synchronously on the caller's thread; being a suspend function does not
        // move it elsewhere.
        editor.putString(key, value).commit()
    }

    fun putStringSync(key: String, value: String) {
        editor.putString(key, value).commit()
    }

    fun putBoolean(key: String, value: Boolean) {
        // apply updates memory at once and writes to disk in the background.
        editor.putBoolean(key, value).apply()
    }

    fun putInt(key: String, value: Int) {
        editor.putInt(key, value).apply()
    }

    fun putFloat(key: String, value: Float) {
        editor.putFloat(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        editor.putLong(key, value).apply()
    }

    fun clear(key: String) {
        editor.remove(key).apply()
    }

    fun clearAll() {
        // commit blocks until all keys are removed from disk.
        editor.clear().commit()
    }

    fun toggle(key: String) {
        // A missing key reads as false, so the first toggle stores true.
        setEnabled(key, !isEnabled(key))
    }

    fun setEnabled(preferenceKey: String, value: Boolean) {
        editor.putBoolean(preferenceKey, value).apply()
    }

    fun isEnabled(key: String): Boolean {
        return getBoolean(key)
    }
}
