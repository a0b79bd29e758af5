package module

import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.model.CustomAnalyticsEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Process-wide pieces of the weather screen: where blocking work runs and where events go. */
class DependencyModule(
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    fun logEvent(name: String) = CustomAnalyticsSdk.push(CustomAnalyticsEvent(name))
}
