/*
 * Holds an app's optional icon drawable together with its label and package name.
 */
package ch.android.launcher.search.models

import android.graphics.drawable.Drawable

data class AppIconModel(val iconDrawable: Drawable?, val iconLabel: String, val packageName: String)
