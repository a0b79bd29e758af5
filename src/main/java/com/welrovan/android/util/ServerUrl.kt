package com.welrovan.android.util

/**
 * The base-URL setting (README): when the system property `app.server.url` names a server (for example
 * `http://127.0.0.1:8080`), every remote URL the app calls goes there instead, as `<server>/<original host><path>`;
 * unset, the app's own URLs are used as they are.
 */
object ServerUrl {
    const val PROPERTY = "app.server.url"

    @JvmStatic
    fun of(url: String): String {
        val server = System.getProperty(PROPERTY)?.trimEnd('/')?.takeIf { it.isNotEmpty() } ?: return url
        val hostStart = url.indexOf("://").takeIf { it >= 0 }?.plus(3) ?: return url
        val rest = url.substring(hostStart)
        val hostEnd = rest.indexOfFirst { it == '/' || it == '?' }.let { if (it < 0) rest.length else it }
        val tail = rest.substring(hostEnd)
        return server + "/" + rest.substring(0, hostEnd) + (if (tail.startsWith("?")) "/$tail" else tail)
    }
}
