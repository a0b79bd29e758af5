/*
 * Maps each method to one Log level: log is info, debug is debug, trace is verbose, warn is
 * warning, and error and logException are error.
 */
package browserinternal

import android.util.Log

/** The app's logger over android.util.Log; calls without a tag log under [TAG]. */
object LogUtils {

    private const val TAG = "Launcher"

    fun log(msg: String) {
        Log.i(TAG, msg)
    }

    fun log(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    /**
     * Example: tag "Net", method "load" and msg "ok" log "load: ok" under Net.
     */
    fun log(tag: String, method: String, msg: String) {
        Log.i(tag, "$method: $msg")
    }

    fun debug(msg: String) {
        Log.d(TAG, msg)
    }

    fun debug(tag: String, method: String, msg: String) {
        Log.d(tag, "$method: $msg")
    }

    fun trace(tag: String, method: String) {
        Log.v(tag, method)
    }

    fun warn(msg: String) {
        Log.w(TAG, msg)
    }

    /**
     * A null message is logged as the text null.
     */
    fun error(msg: String?) {
        Log.e(TAG, msg.toString())
    }

    fun logException(t: Throwable) {
        Log.e(TAG, t.toString(), t)
    }

    fun logException(tag: String, msg: String, e: Throwable) {
        Log.e(tag, msg, e)
    }
}
