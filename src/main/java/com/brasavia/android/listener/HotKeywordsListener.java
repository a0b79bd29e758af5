/*
 * Callback pair that reports either a list of hot keywords or a failure.
 */
package com.brasavia.android.listener;

import java.util.List;

public interface HotKeywordsListener {

    void onSuccess(List<String> hotsKeywords);

    void onError(Exception exception);

}
