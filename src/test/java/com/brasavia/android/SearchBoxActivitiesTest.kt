/*
 * Checks two search box activities. The speech activity asks the recognizer for words, opens a web
 * search for them and finishes. The browser activity loads the address passed in its intent.
 */
package com.brasavia.android

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchBoxActivitiesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun spokenQueryOpensItsWebSearch() {
        val activity = Robolectric.buildActivity(SearchBoxSpeechToTextActivity::class.java,
            Intent(app, SearchBoxSpeechToTextActivity::class.java).putExtra("source", "notification")).setup().get()
        // The speech request must be the first intent the activity started for a result.
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.action)

        // Plays the recognizer's answer back to the activity as a successful result with one
        // phrase.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("blue whale")))

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The space in "blue whale" is sent form-encoded as a plus sign.
        assertEquals("https://search.yahoo.com/search?p=blue+whale", opened.dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun browserLoadsTheAddress() {
        val activity = Robolectric.buildActivity(BrowserActivity::class.java,
            Intent(app, BrowserActivity::class.java).putExtra("address", "https://search.example/serp?q=owl")).setup().get()
        // The WebView is taken as the first child of the content frame, so the test depends on it
        // being the activity's content view.
        val webView = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals("https://search.example/serp?q=owl", shadowOf(webView).lastLoadedUrl)
    }
}
