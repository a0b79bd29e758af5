/*
 * Starts a web-search voice recognition activity with label as its prompt and reports the start to
 * analytics. When no activity can handle the intent, it shows a short toast instead.
 */
package voice

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import android.widget.Toast
import com.android.launcher3.R
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.model.CustomAnalyticsEvent

/** Starts the system's voice search, which searches the web with what was said. */
object VoiceSearchLauncher {

    fun start(context: Context, source: String?, label: String?) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
        val intent = Intent(RecognizerIntent.ACTION_WEB_SEARCH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH)
            .putExtra(RecognizerIntent.EXTRA_PROMPT, label)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
            // Pushed only after startActivity returns, so a failed start sends no event. The label
            // also goes in as the provider property.
            CustomAnalyticsSdk.push(
                CustomAnalyticsEvent.Event.newEvent("voice_search_started")
                    .addProperty("search_src", source)
                    .addProperty("provider", label),
            )
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.voice_search_unavailable, Toast.LENGTH_SHORT).show()
        }
    }
}
