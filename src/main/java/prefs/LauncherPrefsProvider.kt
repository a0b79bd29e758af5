/*
 * Gives SharedPreferenceUtils a second name in this package.
 */
package prefs

typealias LauncherPrefsProvider = browserinternal.SharedPreferenceUtils
