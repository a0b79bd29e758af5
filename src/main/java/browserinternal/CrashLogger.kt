/*
 * Another name for LogUtils, so crash logging reaches the same logger.
 */
package browserinternal

typealias CrashLogger = LogUtils
