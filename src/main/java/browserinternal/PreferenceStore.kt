/*
 * Hands out the app's launcher preferences for a given context.
 */
package browserinternal

import android.content.Context
import common.LauncherPrefs

object PreferenceStore {

    @JvmStatic
    fun get(context: Context): LauncherPrefs = SharedPreferenceUtils.getInstance(context).prefs
}
