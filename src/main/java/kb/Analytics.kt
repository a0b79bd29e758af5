/*
 * Analytics shortcuts: sendEvent pushes its receiver event to CustomAnalyticsSdk, and both aliases
 * name that SDK.
 */
package kb

import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.model.CustomAnalyticsEvent

fun CustomAnalyticsEvent.sendEvent() = CustomAnalyticsSdk.push(this)

typealias AnalyticsLogger = CustomAnalyticsSdk
typealias AnalyticsSender = CustomAnalyticsSdk
