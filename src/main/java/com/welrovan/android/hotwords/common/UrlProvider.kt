/*
 * Builds the hot-keywords API URL by appending a fixed path to either the built-in base or a test
 * base, chosen by process-wide mutable state.
 */
package com.welrovan.android.hotwords.common

object UrlProvider {

    private const val HotKeyWordsApiBaseUrl: String = "http://native.searchhost.example/"

    private const val parameter: String = "nb/app"

    private var testURL: String = ""

    private var isTestMode: Boolean = false

    fun disableTestMode() {
        isTestMode = false;
        testURL = ""
    }

    fun enableTestMode(testBaseWebUrl: String) {
        isTestMode = true
        testURL = testBaseWebUrl
    }

    fun getHotKeyWordsApiBaseUrl(): String {
        if (isTestMode) {
            return "$testURL$parameter"
        }
        return HotKeyWordsApiBaseUrl + parameter
    }
}
