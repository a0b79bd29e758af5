/*
 * Debug logging through LogUtils under its default tag.
 */
package browserinternal

object AppLog {

    @JvmStatic
    fun d(msg: String) = LogUtils.debug(msg)
}
