package browserinternal

import ch.android.launcher.network.Http
import ch.android.launcher.network.HttpStatusListener

typealias HttpResult = ch.android.launcher.network.HttpResult

interface HttpCallback {
    fun onError(throwable: Throwable)

    fun onResponse(httpResult: HttpResult)
}

/** A GET on the caller's thread (through the base-URL setting); a non-2xx reply is an error. */
object HttpClient {

    @JvmStatic
    fun get(url: String, callback: HttpCallback) {
        Http.get(url, object : HttpStatusListener {
            override fun onError(ex: Throwable) = callback.onError(ex)

            override fun onSuccess(result: HttpResult?) {
                if (result == null) callback.onError(IllegalStateException("no response for $url"))
                else callback.onResponse(result)
            }
        })
    }
}
