/*
 * Five aliases for one analytics SDK class; code that uses any of these names calls the same SDK.
 */
package analytics

import com.welrovan.android.analytics.CustomAnalyticsSdk

typealias Analytics = CustomAnalyticsSdk
typealias AnalyticsHelper = CustomAnalyticsSdk
typealias AnalyticsLogger = CustomAnalyticsSdk
typealias AnalyticsTracker = CustomAnalyticsSdk
typealias AnalyticsSender = CustomAnalyticsSdk
