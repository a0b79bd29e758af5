/*
 * Analytics is another name for CustomAnalyticsSdk; both refer to the same object.
 */
package com.welrovan.android.analytics

typealias Analytics = CustomAnalyticsSdk
