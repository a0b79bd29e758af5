/*
 * Gives CustomAnalyticsSdk a second name, EventTracker, in this package.
 */
package tracking

typealias EventTracker = com.welrovan.android.analytics.CustomAnalyticsSdk
