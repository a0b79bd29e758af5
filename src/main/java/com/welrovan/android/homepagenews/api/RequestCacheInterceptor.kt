package com.welrovan.android.homepagenews.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor that lets the shared OkHttp cache keep successful GET responses for a short
 * while, whatever caching headers the server sends.
 */
class RequestCacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (request.method != "GET" || !response.isSuccessful) return response
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=$MAX_AGE_SECONDS")
            .build()
    }

    companion object {
        const val MAX_AGE_SECONDS = 5 * 60
    }
}
