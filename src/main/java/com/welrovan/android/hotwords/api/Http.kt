/*
 * Runs HTTP requests on one background thread and reports each outcome through a callback. The
 * tracking GET and the JSON POST follow the same path. Each first builds a TLS context. It then
 * installs a wrapped socket factory as the process-wide HTTPS default before opening the
 * connection. Next it reads the whole response. Failures are wrapped in a HotwordsException whose
 * message starts with a banner, and the connection is disconnected in a finally block.
 */
package com.welrovan.android.hotwords.api

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.welrovan.android.hotwords.HotwordsSdk
import com.welrovan.android.hotwords.utils.HotwordsException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

internal object Http {

    /**
     * One shared single-thread executor, so requests run one at a time in submission order. Every
     * listener is invoked on that worker thread, not the caller's.
     */
    private val Executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Banner for every POST failure. The underlying exception message is appended directly after
     * the closing line.
     */
    const val ERROR_MESSAGE_FOR_FETCHING_HOTWORDS = """
*********************************************************************************
* Failed while fetching hotwords
* Read here for more info:*
*********************************************************************************
"""

    /**
     * Banner for every GET failure, built the same way as the POST banner.
     */
    private const val ERROR_MESSAGE_FOR_TRACKING_IMPRESSIONS = """
*********************************************************************************
* Failed while making request
* Read here for more info:*
*********************************************************************************
"""
    private const val TAG = "##Http##"

    /**
     * Returns at once. onSuccess fires only after the full body has been read. Any failure instead
     * produces one onException, and the body text is not passed on.
     */
    fun get(url: String, listener: HotwordsSdk.HotwordsTrackingUrlListener) {

        Executor.execute {

            val sslContext: SSLContext
            try {
                sslContext = SSLContext.getInstance("TLS")
                // Null arguments select the default key managers, trust managers and random
                // source.
                sslContext.init(null, null, null)
            } catch (e: NoSuchAlgorithmException) {
                listener.onException(HotwordsException(ERROR_MESSAGE_FOR_TRACKING_IMPRESSIONS + e.message))
                // Leaves only the executor task. No connection exists yet, so there is nothing to
                // disconnect.
                return@execute
            } catch (e: KeyManagementException) {
                listener.onException(HotwordsException(ERROR_MESSAGE_FOR_TRACKING_IMPRESSIONS + e.message))
                return@execute
            }

            // Default HTTPS sockets get SSLv3 removed from their enabled protocols
            HttpsURLConnection.setDefaultSSLSocketFactory(NoSSLv3SocketFactory(sslContext.socketFactory))


            var connection: HttpURLConnection? = null

            try {
                val requestUrl = URL(url)
                // The cast assumes an http or https URL. Any other scheme throws, and the catch
                // below handles it.
                connection =
                    FirebasePerfUrlConnection.instrument(requestUrl.openConnection()) as HttpURLConnection
                // Both timeouts are in milliseconds, so 30000 is 30 seconds.
                connection.readTimeout = 30000
                connection.connectTimeout = 30000

                val stringBuilder = StringBuilder()

                // Reading the input stream sends the request. HttpURLConnection throws here for
                // error statuses such as 404, so those reach onException.
                BufferedReader(InputStreamReader(connection.inputStream)).use {
                    var line: String?
                    do {
                        line = it.readLine()
                        if (line != null) {
                            stringBuilder.append(line)
                        }
                    } while (line != null)
                    listener.onSuccess()
                }

            } catch (exception: Exception) {
                listener.onException(HotwordsException(ERROR_MESSAGE_FOR_TRACKING_IMPRESSIONS + exception.message))
            } finally {
                // Runs on success and on failure, releasing the connection once per request.
                connection?.disconnect()
            }
        }
    }

    /**
     * The listener is called once per request. It gets (responseCode, parsed JSON, null) on
     * success or (null, null, exception) on any failure.
     */
    fun post(url: String, body: JSONObject, listener: (Int?, JSONObject?, HotwordsException?) -> Unit) {

        Executor.execute {

            val sslContext: SSLContext
            try {
                sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, null, null)
            } catch (e: NoSuchAlgorithmException) {
                listener(
                    null,
                    null,
                    HotwordsException(ERROR_MESSAGE_FOR_FETCHING_HOTWORDS + e.message)
                )
                return@execute
            } catch (e: KeyManagementException) {
                listener(
                    null,
                    null,
                    HotwordsException(ERROR_MESSAGE_FOR_FETCHING_HOTWORDS + e.message)
                )
                return@execute
            }

            HttpsURLConnection.setDefaultSSLSocketFactory(NoSSLv3SocketFactory(sslContext.socketFactory))

            var connection: HttpURLConnection? = null
            try {

                val requestUrl = URL(url)
                connection =
                    FirebasePerfUrlConnection.instrument(requestUrl.openConnection()) as HttpURLConnection
                connection.requestMethod = "POST"
                connection.readTimeout = 30000
                connection.connectTimeout = 30000
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept", "application/json")
                connection.setRequestProperty("Connection", "Keep-Alive")
                connection.doOutput = true
                connection.doInput = true
                // Headers and method must be set before this point, because they cannot change
                // once connected.
                connection.connect()

                val outputStream = connection.outputStream

                // The body is encoded as UTF-8 to match the JSON content type declared above.
                val writer = BufferedWriter(OutputStreamWriter(outputStream, "UTF-8"))
                writer.write(body.toString())
                // Closing the writer flushes the buffered body, which must happen before the
                // response is read.
                writer.close()
                outputStream.close()

                val inputStream = connection.inputStream

                if (inputStream == null) {
                    listener(
                        null,
                        null,
                        HotwordsException(ERROR_MESSAGE_FOR_FETCHING_HOTWORDS + "url connection is null")
                    )
                    return@execute
                }

                val stringBuilder = StringBuilder()

                BufferedReader(InputStreamReader(connection.inputStream)).use {
                    var line: String?
                    do {
                        line = it.readLine()
                        if (line != null) {
                            stringBuilder.append(line)
                        }
                    } while (line != null)
                }

                // Lines are joined without separators and parsed as one JSON object. An empty or
                // non-object body throws JSONException, which is reported through the error
                // branch.
                val obj = JSONObject(stringBuilder.toString())

                listener(connection.responseCode, obj, null)

            } catch (exception: Exception) {
                // Catches malformed URLs, I/O and HTTP errors, and JSON parse errors alike.
                listener(
                    null,
                    null,
                    HotwordsException(ERROR_MESSAGE_FOR_FETCHING_HOTWORDS + exception.message)
                )
            } finally {
                connection?.disconnect()
            }
        }
    }
}
