/*
 * Short local names for the analytics SDK and its event type; each pair of aliases names one type.
 */
package browserinternal

import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.model.CustomAnalyticsEvent

typealias Analytics = CustomAnalyticsSdk
typealias EventTracker = CustomAnalyticsSdk
typealias AnalyticsEvent = CustomAnalyticsEvent
typealias Event = CustomAnalyticsEvent
