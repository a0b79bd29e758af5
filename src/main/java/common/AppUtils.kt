package common

import android.content.Context
import browserinternal.SharedPreferenceUtils

object AppUtils {
    /** Remembers now as the app's last launch ("last_launch_time", epoch millis). */
    fun setLastLaunchTime(context: Context) {
        SharedPreferenceUtils.getInstance(context).prefs.putLong("last_launch_time", System.currentTimeMillis())
    }
}
