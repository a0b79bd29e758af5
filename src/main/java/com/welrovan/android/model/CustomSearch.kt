package com.welrovan.android.model

/** A search the user made, with when it was made. */
data class CustomSearch(
    val searchText: String,
    val timeStamp: Long = System.currentTimeMillis(),
)
