/*
 * Turns a suspending Retrofit call into a Result, mapping failed responses and thrown exceptions
 * to errors.
 */
package com.welrovan.android.homepagenews.data.source

import com.welrovan.android.homepagenews.api.Result
import retrofit2.Response

abstract class BaseDataSource {

    suspend fun <T> getResult(call: suspend () -> Response<T>): Result<T> {
        try {

            val response: Response<T> = call.invoke()
            if (response.isSuccessful) {
                val body: T? = response.body()
                if (body != null) return Result.success(body)
            }
            // Reached on a non-2xx status or on a 2xx with a null body; the HTTP status message
            // becomes the error text.
            return Result.error(response.raw().message, null)
        } catch (e: Exception) {
            return Result.error(e.message ?: e.toString(), null)
        }
    }
}
