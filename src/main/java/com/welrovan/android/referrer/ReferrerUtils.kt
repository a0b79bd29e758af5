/*
 * Turns the install referrer reported by the Play install referrer client into an analytics event
 * and saves parts of it to shared preferences. processReferrer reads the referrer details and
 * guards the work with a stored one-time flag. It then calls buildReferrerEvent, which parses the
 * referrer query into a multi-valued map and persists selected parameters. That method also fills
 * missing ones from Utils and adds the map, screen metrics and device model as event properties.
 * saveReferrerString, called during parsing, stores either the raw referrer or a rebuilt query
 * string for organic installs.
 */
package com.welrovan.android.referrer

import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails
import com.welrovan.android.analytics.Analytics
import com.welrovan.android.model.CustomAnalyticsEvent as AnalyticsEvent
import com.welrovan.android.analytics.Utils
import com.welrovan.android.analytics.common.DisplaySize
import com.welrovan.android.util.SharedPreferenceUtils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.UUID

object ReferrerUtils {

    /**
     * Builds the event and writes several preference keys as a side effect. For example,
     * "utm_medium=organic&tag=a&tag=b&flag" gives utm_medium=[organic], tag=[a,b] and flag=[""],
     * and the event is marked as an organic install.
     */
    @JvmStatic
    @Throws(UnsupportedEncodingException::class)
    fun buildReferrerEvent(context: Context, eventName: String, referrer: String, clickTimestamp: String, installTimestamp: String): AnalyticsEvent {
        val event = AnalyticsEvent.Event.newEvent(eventName)
        // The whole string is percent-decoded before splitting on "&". Each name and value is then
        // decoded again on its own with URLDecoder.
        val query = Uri.decode(referrer)
        val params = Regex("&").split(query, 0)
        val m = LinkedHashMap<String, MutableList<String>>()
        for (param in params) {
            val indx = param.indexOf("=")
            // With no "=" or a leading "=", the whole parameter becomes the name, without the
            // second decoding.
            var name: String? = if (indx > 0) URLDecoder.decode(param.substring(0, indx), "UTF-8") else param
            if (!m.containsKey(name)) {
                m.put(name!!, LinkedList())
            }
            // A name with no text after "=" still gets an empty-string entry, so every list in the
            // map has at least one element.
            var value: String? = if (indx > 0 && param.length > indx + 1) URLDecoder.decode(param.substring(indx + 1), "UTF-8") else null
            val values = m[name]
            values!!.add(value ?: "")
        }
        // These overwrite any same-named parameters from the referrer with the timestamps passed
        // by the caller.
        m["refc_t"] = mutableListOf(clickTimestamp)
        m["inst_t"] = mutableListOf(installTimestamp)

        if (m.containsKey("utm_source")) {
            val utm_source = m["utm_source"]
            if (utm_source != null && utm_source.size > 0) {
                SharedPreferenceUtils.getInstance(context)!!.mDefaultSharedPreferences.putString("source", utm_source[0])
            }
        }
        // Only the first user_id value is used; without one, a fresh random UUID is stored
        // instead.
        val installer_id: String? = if (m.containsKey("user_id")) {
            m["user_id"]!![0]
        } else {
            UUID.randomUUID().toString()
        }
        SharedPreferenceUtils.getInstance(context)!!.mDefaultSharedPreferences.putString("user_analytics_uuid", installer_id)
        // Removed before saving and before building properties, so the id never appears in the
        // stored referrer string or in the event.
        m.remove("user_id")
        // Only a single utm_medium value equal to "organic", ignoring case, counts as organic and
        // triggers the rebuilt referrer string. Every other case stores the raw referrer.
        if (m.containsKey("utm_medium")) {
            if (m["utm_medium"]!!.size == 1) {
                if ("organic".equals(m["utm_medium"]!![0], ignoreCase = true)) {
                    event.addProperty("isOrganicInstall", 1)
                    saveReferrerString(context, referrer, m, true)
                } else {
                    saveReferrerString(context, referrer, m, false)
                }
            } else {
                saveReferrerString(context, referrer, m, false)
            }
        } else {
            saveReferrerString(context, referrer, m, false)
        }
        // For sun, loggerApi, spectrum and appid, a value that is present is saved to preferences,
        // and a missing one is filled from Utils only in the event map. These defaults are added
        // after saveReferrerString has run, so they never reach the stored referrer string.
        if (m.containsKey("sun")) {
            SharedPreferenceUtils.getInstance(context)!!.mDefaultSharedPreferences.putString("affiliate_id", m["sun"]!![0])
        } else {
            val affiliateId = Utils.affiliateId
            m["sun"] = arrayListOf(affiliateId)
        }
        if (m.containsKey("loggerApi")) {
            SharedPreferenceUtils.getInstance(context)!!.mDefaultSharedPreferences.putString("logger_api_base", m["loggerApi"]!![0])
        } else {
            val baseUrl = Utils.analyticsBaseUrl
            m["loggerApi"] = arrayListOf(baseUrl)
        }
        if (m.containsKey("spectrum")) {
            val spectrumText = m["spectrum"]!![0]
            SharedPreferenceUtils.getInstance(context)!!.mDefaultSharedPreferences.putString("partner_spectrum", spectrumText)
        } else {
            val spectrumText = Utils.spectrumText
            m["spectrum"] = arrayListOf(spectrumText)
        }
        // An empty appid is handled like a missing one and is not written to preferences.
        if (m.containsKey("appid")) {
            if (!TextUtils.isEmpty(m["appid"]!![0])) {
                val appId = m["appid"]!![0]
                SharedPreferenceUtils.getInstance(context)!!.mDefaultSharedPreferences.putString("appid", appId)
            } else {
                val appId = Utils.appId
                m["appid"] = arrayListOf(appId)
            }
        } else {
            val appId = Utils.appId
            m["appid"] = arrayListOf(appId)
        }
        // Called after all preference writes above, so listeners see the updated source, id and
        // partner values.
        Analytics.firePartnerInfoChange()
        // Each value of a repeated key is added separately under the same property name.
        for ((key, value) in m) {
            for (`val` in value) {
                event.addProperty(key, `val`)
            }
        }
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        val display = wm.defaultDisplay
        var realWidth: Int
        var realHeight: Int
        realWidth = metrics.widthPixels
        realHeight = metrics.heightPixels

        // Full physical display size, looked up reflectively; keeps the defaults if unavailable
        try {
            val realSize = Point()
            val mGetRealSizeMethod = Display::class.java.getMethod("getRealSize", Point::class.java)
            mGetRealSizeMethod.invoke(display, realSize)
            realWidth = realSize.x
            realHeight = realSize.y
        } catch (ignored: Exception) {
        }

        val deviceSize = DisplaySize(realWidth, realHeight)

        // Fills metrics only here, before density is read. The width and height above were taken
        // before this call.
        wm.defaultDisplay.getMetrics(metrics)
        event.addProperty("s_height", deviceSize.height)
                .addProperty("s_width", deviceSize.width)
                .addProperty("screensize", deviceSize.width.toString() + "x" + deviceSize.height.toString())
                .addProperty("px_density", metrics.densityDpi)
                .addProperty("px_ratio", metrics.density)

        event.addProperty("model", Build.MODEL).addProperty("brand", Build.BRAND).addProperty("os", "android")
        return event
    }

    /**
     * Throws RemoteException from reading the referrer, which happens outside the try block.
     * Nothing is done when z is true or the flag is already set.
     */
    @JvmStatic
    @Throws(RemoteException::class, UnsupportedEncodingException::class)
    internal fun processReferrer(context: Context, z: Boolean, referrerClient: InstallReferrerClient) {
        val response: ReferrerDetails
        response = referrerClient.installReferrer
        val referrerUrl: String = response.installReferrer
        val referrerClickTime: Long = response.referrerClickTimestampSeconds
        val installBeginTime: Long = response.installBeginTimestampSeconds
        try {
            if (!SharedPreferenceUtils.getInstance(context)!!.mDefaultSharedPreferences.getBoolean("referre_processed", false) && !z) {
                val editor = SharedPreferenceUtils.getInstance(context)!!.mDefaultSharedPreferences.prefs.edit()
                // The flag is committed synchronously before processing, so a second call cannot
                // process the same referrer again.
                editor.putBoolean("referre_processed", true)
                editor.commit()
                Analytics.push(AnalyticsEvent.Event.newEvent("processing_play_referrer"))
                // Timestamps are in seconds and are passed on as decimal strings.
                val installSuccess = buildReferrerEvent(context, "InstallSuccess", referrerUrl, referrerClickTime.toString(), installBeginTime.toString())
                Analytics.push(installSuccess)
                val logMessage = "pushing referrer event $installSuccess"
            }
        } catch (e: Exception) {
            // Any failure clears the flag, so a later call retries the whole processing.
            SharedPreferenceUtils.getInstance(context)!!.mDefaultSharedPreferences.putBoolean("referre_processed", false)
            Analytics.push(AnalyticsEvent.Event.newEvent("referrer_process_error").addProperty("strvalue", e.message))
        }

    }

    /**
     * With replace false, the given string is stored as is, even when it is null.
     */
    @JvmStatic
    fun saveReferrerString(context: Context, referrerString: String?, referrerExtras: Map<String, List<String>>, replace: Boolean) {
        if (replace) {
            // An empty map leaves the stored value unchanged.
            if (referrerExtras.isEmpty()) return
            val m = HashMap(referrerExtras)
            // The copy's sun is always replaced with the Utils affiliate id, and only the first
            // value of each key is kept. Key order follows the HashMap, not the original referrer.
            m["sun"] = listOf(Utils.affiliateId)
            val b = Uri.Builder()
            for ((key, value) in m) {
                b.appendQueryParameter(key, value[0])
            }
            // Uri.Builder yields "?k=v&…", so the leading "?" is stripped, giving for example
            // "utm_medium=organic&sun=…".
            val s = b.build().toString()
            SharedPreferenceUtils.getInstance(context)!!.mDefaultSharedPreferences.putString("app_referrer_string", s.replaceFirst("\\?".toRegex(), ""))
        } else {
            SharedPreferenceUtils.getInstance(context)!!.mDefaultSharedPreferences.putString("app_referrer_string", referrerString)
        }
    }
}
