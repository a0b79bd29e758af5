/*
 * Lets this package refer to com.android.launcher3.Launcher simply as Launcher.
 */
package com.welrovan.android

typealias Launcher = com.android.launcher3.Launcher
