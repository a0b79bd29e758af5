/*
 * Makes CustomAnalyticsSdk usable from package common as AnalyticsLogger.
 */
package common

typealias AnalyticsLogger = com.welrovan.android.analytics.CustomAnalyticsSdk
