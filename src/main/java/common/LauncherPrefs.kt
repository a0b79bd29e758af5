package common

import android.content.SharedPreferences

/**
 * Typed reads and writes over one SharedPreferences file. Every put is applied at once, so a
 * caller never has to commit.
 */
open class LauncherPrefs(@JvmField val prefs: SharedPreferences) {

    fun getBoolean(key: String, defValue: Boolean) = prefs.getBoolean(key, defValue)

    fun getInt(key: String, defValue: Int) = prefs.getInt(key, defValue)

    fun getLong(key: String, defValue: Long) = prefs.getLong(key, defValue)

    fun getString(key: String, defValue: String?) = prefs.getString(key, defValue)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
}
