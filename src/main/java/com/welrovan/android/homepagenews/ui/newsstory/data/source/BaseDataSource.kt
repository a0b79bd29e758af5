/*
 * Turns a suspending Retrofit call into a Result, logging each failure and prefixing its text;
 * subclasses pass their request as the lambda to getResult.
 */
package com.welrovan.android.homepagenews.ui.newsstory.data.source

import android.util.Log
import com.welrovan.android.homepagenews.api.Result
import retrofit2.Response

abstract class BaseDataSource {

    companion object {
        private const val TAG = "#BaseDataSource#"
    }

    suspend fun <T> getResult(call: suspend () -> Response<T>): Result<T> {
        try {
            val response = call()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) return Result.success(body)
            }
            // Reached on a non-2xx status and also on a successful reply whose body is null, e.g.
            // code 204 with its status message.
            return error(" ${response.raw().code} ${response.raw().message}")
        } catch (e: Exception) {
            return error(e.message ?: e.toString())
        }
    }

    private fun <T> error(message: String): Result<T> {
        Log.e(TAG, message)
        return Result.error("Network call has failed for a following reason: $message")
    }

}
