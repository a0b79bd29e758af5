/*
 * Lets this package refer to browserinternal.SharedPreferenceUtils as SharedPreferenceUtils.
 */
package com.welrovan.android.util

typealias SharedPreferenceUtils = browserinternal.SharedPreferenceUtils
