/*
 * Immutable value holding a nullable icon drawable, a label and a package name.
 */
package ch.android.launcher.search

import android.graphics.drawable.Drawable

data class AppIconModel (
    val iconDrawable : Drawable?,
    val iconLabel : String,
    val packageName : String
)
