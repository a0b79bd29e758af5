/*
 * Holds one ranked entry from the popular-apps JSON list.
 */
package com.android.launcher3.model

data class PlusOneAppModel(val pkgName: String, val appName: String, val rank: Int)
