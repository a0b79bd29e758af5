package browserinternal

import android.content.Context
import common.LauncherPrefs

/** Whether the install referrer was already sent, under the key ReferrerUtils also uses. */
class ReferrerPreferences private constructor(private val prefs: LauncherPrefs) {

    fun isReferrerProcessed() = prefs.getBoolean(REFERRER_PROCESSED, false)

    fun setReferrerProcessed(processed: Boolean) = prefs.putBoolean(REFERRER_PROCESSED, processed)

    companion object {
        private const val REFERRER_PROCESSED = "referre_processed"

        fun getInstance(context: Context) =
            ReferrerPreferences(SharedPreferenceUtils.getInstance(context).prefs)
    }
}
