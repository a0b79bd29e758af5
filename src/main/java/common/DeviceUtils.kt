package common

import android.content.Context

object DeviceUtils {
    /** The screen's density in dots per inch. */
    fun getScreenPpi(context: Context): Int = context.resources.displayMetrics.densityDpi
}
