package com.welrovan.android.homepagenews.model

/**
 * Form sent when the user reads an article: interest is the encoded article url.
 */
data class UserInterestRequest(
    val interest: String,
    val visitId: String,
    val origin: String = "launcher",
    val version: String = "1.0",
    val domain: String = "newsfeed.example",
    val isActive: Boolean = true
)
