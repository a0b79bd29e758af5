/*
 * Switch preference that keeps its checked state matched to the launcher's blur setting. It
 * listens for changes to its own key while attached and stops listening once detached.
 */
package ch.android.launcher.preferences

import android.content.Context
import android.util.AttributeSet
import ch.android.launcher.LauncherPrefs
import prefs.PrefsProvider

class BlurPreference(
    context: Context, attrs: AttributeSet?
) : StyledSwitchPreferenceCompat(context, attrs), LauncherPrefs.SettingsListener {

    override fun onAttached() {
        super.onAttached()
        PrefsProvider.getLauncherPrefs(context).addListener(key, this)
    }

    override fun onDetached() {
        super.onDetached()
        PrefsProvider.getLauncherPrefs(context).removeListener(key, this)
    }

    override fun onValueChanged(key: String, prefs: LauncherPrefs, value: Boolean) {
        // The state is read from prefs.isBlurEnabled, and the value argument is not used.
        setChecked(prefs.isBlurEnabled)
    }

}
