/*
 * Starts the system speech recognizer once and turns its top result into a default-engine search
 * URL, which it opens in the browser. Every path ends in finish: a missing recognizer, a cancelled
 * or empty result, or a completed search.
 */
package com.brasavia.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.widget.Toast;

import com.brasavia.android.http.SearchApis;
import com.brasavia.android.utils.Util;
import com.welrovan.browser.browser.activity.SearchActivity;

import java.util.ArrayList;

/**
 * Voice search: asks the system speech recognizer for a query and opens its web search in the
 * browser. The extra "source" names where it was started from.
 */
public class SearchBoxSpeechToTextActivity extends Activity {

    /**
     * Matched in onActivityResult so that results for other requests are ignored.
     */
    static final int REQUEST_SPEECH = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SearchActivity.setUpSearchBox(this);
        // After a recreation the recognizer started by the first instance is still pending and
        // reports back here, so starting it again would open a second one.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH)
                .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        try {
            startActivityForResult(intent, REQUEST_SPEECH);
        } catch (ActivityNotFoundException e) {
            SearchApis.fireExceptionEvent(Thread.currentThread(), e);
            Toast.makeText(this, R.string.__sb_no_voice_search, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recognizer or a result with no data skips the search but still reaches
        // finish below.
        if (requestCode == REQUEST_SPEECH && resultCode == RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty() && !TextUtils.isEmpty(results.get(0))) {
                Util.openInBrowser(this, Util.getDefaultSearchUrl(this, results.get(0), getSearchSource()));
            }
        }
        finish();
    }

    private String getSearchSource() {
        // Only the exact value "notification" maps to search_notification; any other value, or no
        // extra at all, counts as search_homepage.
        return "notification".equals(getIntent().getStringExtra("source")) ? "search_notification" : "search_homepage";
    }
}
