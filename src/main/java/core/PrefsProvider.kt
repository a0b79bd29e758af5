/*
 * Two names in package core for the same browserinternal.SharedPreferenceUtils.
 */
package core

typealias PrefsProvider = browserinternal.SharedPreferenceUtils

typealias LauncherPrefsProvider = browserinternal.SharedPreferenceUtils
