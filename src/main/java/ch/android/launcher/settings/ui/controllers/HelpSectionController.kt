/*
 * Decides whether the help section appears from the showHelpSection preference, read once when the
 * controller is built, so later changes do not affect an existing instance.
 */
package ch.android.launcher.settings.ui.controllers

import android.content.Context
import androidx.annotation.Keep
import ch.android.launcher.settings.ui.SettingController
import extensions.prefs

@Keep
class HelpSectionController(context: Context) : SettingController(context) {
    override val isVisible: Boolean = context.prefs.showHelpSection
}
