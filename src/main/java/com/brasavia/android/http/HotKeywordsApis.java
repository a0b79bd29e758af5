/*
 * Only logs a hot-keywords failure as a warning, naming the thread it happened on and keeping the
 * exception's stack trace.
 */
package com.brasavia.android.http;

import android.util.Log;

import com.welrovan.android.hotwords.utils.HotwordsException;

/**
 * Reports failures of the hot-keywords calls.
 */
public final class HotKeywordsApis {

    private static final String TAG = "##HotKeywordsApis##";

    private HotKeywordsApis() {
    }

    public static void fireExceptionEvent(Thread thread, HotwordsException exception) {
        Log.w(TAG, "hot keywords error on " + thread.getName(), exception);
    }
}
