/*
 * Immutable value holding an engagement message's title, text and action string.
 */
package com.welrovan.android.model

data class EngagementMessage(
    val title: String,
    val message: String,
    val action: String
)
