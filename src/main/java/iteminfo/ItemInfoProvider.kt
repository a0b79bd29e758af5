package iteminfo

import android.content.Context
import com.android.launcher3.AppInfo
import common.LauncherPrefs

/** The name the user gave an app in the launcher, kept in the launcher's preferences. */
class ItemInfoProvider private constructor(private val prefs: LauncherPrefs) {

    fun getCustomTitle(info: AppInfo): CharSequence? =
        prefs.getString(KEY_PREFIX + info.componentName.flattenToString(), null)?.takeIf { it.isNotBlank() }

    companion object {
        private const val KEY_PREFIX = "custom_app_title_"

        @JvmStatic
        fun forItem(context: Context, info: AppInfo): ItemInfoProvider? =
            ItemInfoProvider(browserinternal.SharedPreferenceUtils.getInstance(context).prefs)
    }
}
