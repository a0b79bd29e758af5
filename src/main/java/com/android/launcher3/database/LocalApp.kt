/*
 * Mutable data record holding an app's name, package, launch intent and icon value, which defaults
 * to -1.
 */
package com.android.launcher3.database

import android.content.Intent

data class LocalApp(var name: String, var packageName: String, var launcherIntent: Intent, var customIcon: Int = -1)
