/*
 * Hot topics row; its topic list stays null until assigned.
 */
package com.welrovan.android.homepagenews.model

class HotTopicsFeed : HomeFeed {
    var hotTopics: List<String>? = null
}
