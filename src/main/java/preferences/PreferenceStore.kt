package preferences

import browserinternal.SharedPreferenceUtils
import common.LauncherPrefs

/** The app's preferences without a Context at hand, read by key whatever the stored type. */
object PreferenceStore {

    private val prefs: LauncherPrefs get() = SharedPreferenceUtils.getInstance().prefs

    /** The stored value of [key] as it was written (String, Boolean, Int, Long, Float, Set), or [defValue]. */
    fun readValue(key: String, defValue: Any?): Any? = prefs.prefs.all[key] ?: defValue

    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    /** Puts through the returned store are applied at once. */
    fun edit(): LauncherPrefs = prefs
}
