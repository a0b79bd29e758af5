package tasks

import android.content.Context
import android.telephony.TelephonyManager
import com.welrovan.android.App
import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceStore
import java.util.Locale

/** The user's country code for the news request: the network's, else the locale's; null when neither is known. */
@Suppress("FunctionName")
fun FetchNewsSuspendLambda(): suspend CoroutineScope.() -> String? = {
    val telephony = App.getContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    val country = telephony?.networkCountryIso?.takeIf { it.isNotEmpty() } ?: Locale.getDefault().country
    country.takeIf { it.isNotEmpty() }?.uppercase(Locale.ROOT)
}

/** Whether the news widget's "added" event was already sent. */
@Suppress("FunctionName")
fun TrackEventSuspendLambda(): suspend CoroutineScope.() -> Boolean = {
    PreferenceStore.readValue("has_sent_news_widget_viewed_event", false) as Boolean
}
