/*
 * Gson model of a push message. Every field is a string with a default, so a key missing from the
 * JSON keeps that default rather than becoming null.
 */
package com.welrovan.android.webpush.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as djd

@Keep
class NotificationMessage {

    @djd("id")
    var notificationId = ""

    @djd("title")
    var title = ""

    @djd("message")
    var message = ""

    @djd("icon")
    var icon = ""

    @djd("image")
    var image = ""

    @djd("redirectTo")
    var redirectTo = ""

    @djd("postBackData")
    var postBackData = ""

    @djd("widgets")
    var widgetsJson = ""

    @djd("miscParam")
    var miscParam = ""
}
