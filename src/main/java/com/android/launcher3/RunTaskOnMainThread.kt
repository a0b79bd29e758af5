/*
 * Waits taskDelay milliseconds unless it is zero, then calls function in the caller's coroutine.
 */
package com.android.launcher3

import kotlinx.coroutines.delay

suspend fun runTaskOnMainThread(taskDelay: Long, function: () -> Unit) {
    if (taskDelay != 0L)
        delay(taskDelay)

    function()
}
