package com.welrovan.android.homepagenews.model

/** Stand-in row shown while a section of the given type loads. */
data class PlaceHolderFeed(val type: Int, val title: String) : HomeFeed
