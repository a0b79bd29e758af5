/*
 * Base class for the app's coroutine workers. doWork is final and runs the subclass's performWork.
 * Any thrown Exception is logged and turned into Result.failure, so the run is reported to
 * WorkManager as failed rather than propagating out of doWork.
 */
package com.welrovan.android.worker

import android.content.Context
import android.content.pm.PackageManager

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import browserinternal.LogUtils

import java.io.IOException

import kotlinx.coroutines.coroutineScope

abstract class BaseLauncherWorker(val context: Context, val workParams: WorkerParameters) :
    CoroutineWorker(context, workParams) {

    final override suspend fun doWork(): Result {
        return coroutineScope {
            try {
                performWork()
            } catch (ex: Exception) {
                LogUtils.logException(ex)
                Result.failure()
            }
        }
    }

    @Throws(
        PackageManager.NameNotFoundException::class,
        IOException::class,
        InterruptedException::class
    )
    abstract suspend fun performWork(): Result
}
