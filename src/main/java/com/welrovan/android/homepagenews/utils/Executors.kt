package com.welrovan.android.homepagenews.utils

import java.util.concurrent.ExecutorService

/**
 * Shares one fixed pool of three threads across the whole app.
 */
object Executors {

    private val executor: ExecutorService = java.util.concurrent.Executors.newFixedThreadPool(3)

    fun get(): ExecutorService {
        return executor
    }

}
