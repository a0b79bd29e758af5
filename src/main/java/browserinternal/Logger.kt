/*
 * Another name for LogUtils, so general logging reaches the same logger.
 */
package browserinternal

typealias Logger = LogUtils
