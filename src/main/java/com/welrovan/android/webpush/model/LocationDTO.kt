/*
 * Gson model holding one string, read from the "geoplugin_request" field into publicIp.
 */
package com.welrovan.android.webpush.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as djd

@Keep
class LocationDTO {

    @djd("geoplugin_request")
    var publicIp = ""
}
