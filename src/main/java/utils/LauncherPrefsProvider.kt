/*
 * Lets code in utils name browserinternal.SharedPreferenceUtils as LauncherPrefsProvider.
 */
package utils

typealias LauncherPrefsProvider = browserinternal.SharedPreferenceUtils
