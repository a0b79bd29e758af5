package browserinternal

import android.content.Context

/** Whether the app's own settings are switched on; kept in the app's preferences. */
object AppSettings {
    const val KEY_ENABLED = "app_settings_enabled"

    @JvmStatic
    fun setEnabled(context: Context, enabled: Boolean) {
        SharedPreferenceUtils.getInstance(context).putBoolean(KEY_ENABLED, enabled)
    }
}
