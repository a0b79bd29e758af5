package browserinternal

import ch.android.launcher.network.Http
import ch.android.launcher.network.HttpStatusListener

typealias RequestResult = ch.android.launcher.network.HttpResult

interface RequestCallback {
    fun onSuccess(data: RequestResult?)

    fun onError(exception: Throwable?)
}

/** Fires a GET at a pixel or event URL and tells [RequestCallback] how it went. */
object RequestSender {

    @JvmStatic
    fun send(url: String, callback: RequestCallback) {
        Http.get(url, object : HttpStatusListener {
            override fun onError(ex: Throwable) = callback.onError(ex)

            override fun onSuccess(result: RequestResult?) = callback.onSuccess(result)
        })
    }
}
