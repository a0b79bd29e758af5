package ch.android.launcher.network

import com.welrovan.android.util.ServerUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream

interface HttpStatusListener {
    fun onError(ex: Throwable)

    @Throws(IOException::class)
    fun onSuccess(result: HttpResult?)
}

/** A finished response: its status code and its whole body. */
class HttpResult(val code: Int, private val bytes: ByteArray) {

    fun responseStream(): InputStream = ByteArrayInputStream(bytes)

    fun body(): String = String(bytes, Charsets.UTF_8)
}

/**
 * Plain GET requests on the caller's thread (workers call it from theirs). A status other than 2xx
 * and any failure while connecting or reading are reported to onError.
 */
object Http {
    private val client by lazy { OkHttpClient() }

    @JvmStatic
    fun get(url: String, listener: HttpStatusListener) {
        val result = try {
            client.newCall(Request.Builder().url(ServerUrl.of(url)).get().build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
                HttpResult(response.code, response.body?.bytes() ?: ByteArray(0))
            }
        } catch (e: Exception) {
            listener.onError(e)
            return
        }
        listener.onSuccess(result)
    }
}
