/*
 * Names the analytics event and parameter strings used across the news screens. Changing a value
 * changes what is logged under that name.
 */
package com.welrovan.android.homepagenews.utils

object AnalyticsConstant {
    const val PUBLICATION_SOURCE_ADDED: String = "publication_source_added"
    const val PUBLICATION_SOURCE_REMOVED: String = "publication_source_removed"
    const val AD_OPPORTUNITY: String = "ad_opportunity"

    const val NEWS_CATEGORY_CLICK: String = "news_category_click"
    const val DRAWER: String = "drawer"
    const val BOTTOM_NAVIGATION: String = "bottom_navigation"
    const val CATEGORY: String = "category"
    const val SETTING_BUTTON_CLICK: String = "setting_button_click"
    const val RELATED_ARTICLE_CLICK: String = "related_article_click"
}
