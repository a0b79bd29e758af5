/*
 * Two names in package core for the same browserinternal.LogUtils.
 */
package core

typealias AppLogger = browserinternal.LogUtils

typealias LauncherLogger = browserinternal.LogUtils
