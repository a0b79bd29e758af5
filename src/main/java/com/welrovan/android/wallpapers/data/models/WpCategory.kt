package com.welrovan.android.wallpapers.data.models

/** One category of the home screen: its name, the thumbnail of its first wallpaper and how many it holds. */
data class WpCategory(val name: String, val thumb: String, val count: Int)
