package com.welrovan.android.analytics.common

/** The display size in pixels, as reported with install events. */
data class DisplaySize(val width: Int, val height: Int)
