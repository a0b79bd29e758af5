/*
 * Holds an action button's icon bitmap, description, PendingIntent and tint flag.
 */
package com.welrovan.android.model

import android.app.PendingIntent
import android.graphics.Bitmap

data class CustomChromeActionButton(
    val icon: Bitmap,
    val description: String,
    val pendingIntent: PendingIntent,
    val tint: Boolean
)
