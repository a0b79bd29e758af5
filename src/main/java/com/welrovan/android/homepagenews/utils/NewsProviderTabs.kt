/*
 * Holds the fixed count of news provider tabs, which is two.
 */
package com.welrovan.android.homepagenews.utils

object NewsProviderTabs {
    const val NUMBER_OF_TABS = 2;
}
