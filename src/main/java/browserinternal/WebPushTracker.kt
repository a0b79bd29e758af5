package browserinternal

import com.welrovan.android.App
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.util.ServerUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Reports what the user did with a web-push notification (nclick, nclose) to the web-push server. */
class WebPushTracker {

    /** Sends the event at once, on the caller's thread; a failed send is logged and dropped. */
    fun trackEvent(type: String, buttonType: String?, postBackData: String?): Boolean {
        val body = mapOf(
            "event" to type,
            "button" to buttonType,
            "postBackData" to postBackData,
            "userId" to SharedPreferenceUtils.getInstance(App.getContext()).prefs.getString("unique_user_id", ""),
            "sessionId" to CustomAnalyticsSdk.sessionId,
            "ts" to System.currentTimeMillis()
        )
        return try {
            val request = Request.Builder().url(ServerUrl.of(WebPushManager.TRACK_URL))
                .post(WebPushManager.gson.toJson(body).toRequestBody("application/json; charset=utf-8".toMediaType()))
                .build()
            WebPushManager.client.newCall(request).execute().use { it.isSuccessful }
        } catch (e: Exception) {
            LogUtils.logException(e)
            false
        }
    }
}
