/*
 * Forwards reads and writes to the preferences held by SharedPreferenceUtils.
 */
package store

import browserinternal.SharedPreferenceUtils

/** The app's preferences store without a Context at hand. */
object PreferenceStore {

    /**
     * A getter, so every call asks SharedPreferenceUtils for the instance again instead of keeping
     * one.
     */
    private val prefs get() = SharedPreferenceUtils.getInstance().prefs

    fun getInt(key: String, defValue: Int) = prefs.getInt(key, defValue)

    fun getString(key: String, defValue: String?) = prefs.getString(key, defValue)

    fun putBoolean(key: String, value: Boolean) = prefs.putBoolean(key, value)

    fun putInt(key: String, value: Int) = prefs.putInt(key, value)
}
