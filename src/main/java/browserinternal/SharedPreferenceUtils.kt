package browserinternal

import android.content.Context
import androidx.preference.PreferenceManager
import com.welrovan.android.App
import common.LauncherPrefs

/**
 * The app's preferences: one store over the package's default SharedPreferences, reached under
 * every name the launcher, workers and news screens use for it.
 */
class SharedPreferenceUtils private constructor(context: Context) {

    @JvmField
    val prefs = LauncherPrefs(PreferenceManager.getDefaultSharedPreferences(context))

    val preferences get() = prefs

    val mDefaultSharedPreferences get() = prefs

    /** Puts through the editor are applied at once, like every put of the store. */
    val editor get() = prefs

    val isInAppAlreadyRecorded get() = prefs.getBoolean("is_in_app_review_recorded", false)

    fun getAppInstallMillis(defValue: Long) = prefs.getLong("app_install_time", defValue)

    fun getBoolean(key: String) = prefs.getBoolean(key, false)

    fun getLong(key: String, defValue: Long) = prefs.getLong(key, defValue)

    fun getString(key: String, defValue: String?) = prefs.getString(key, defValue)

    fun putBoolean(key: String, value: Boolean) = prefs.putBoolean(key, value)

    fun putString(key: String, value: String?) = prefs.putString(key, value)

    companion object {
        @JvmStatic
        fun getInstance(): SharedPreferenceUtils = getInstance(App.getContext())

        @JvmStatic
        fun getInstance(context: Context) = SharedPreferenceUtils(context)

        @JvmStatic
        fun get(context: Context) = getInstance(context)

        @JvmStatic
        fun from(context: Context) = getInstance(context)
    }
}
