package utils

import browserinternal.LogUtils

/** The onboarding's log: plain lines and errors. */
object AppLogger {
    fun log(msg: String) = LogUtils.log(msg)

    fun logError(msg: String) = LogUtils.error(msg)
}
