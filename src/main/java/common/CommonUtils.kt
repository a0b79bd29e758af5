/*
 * Exposes browserinternal.LogUtils in package common under the name CommonUtils.
 */
package common

typealias CommonUtils = browserinternal.LogUtils
