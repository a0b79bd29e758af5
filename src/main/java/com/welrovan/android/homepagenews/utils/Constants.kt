/*
 * Holds app-wide keys and codes: intent extra and preference keys, notification channel ids with
 * their visible titles, activity request and result codes, and size limits. If a preference key
 * string changes, values saved under the old string are no longer found.
 */
package com.welrovan.android.homepagenews.utils

const val TOPIC: String = "topic"
const val INTENT_NEWS_PROVIDERS: String = "news_providers"
const val NEWS_TARGET_URL: String = "target_url"
const val UNIQUE_USER_ID: String = "unique_user_id"

const val BIG_NEWS_TILE: String = "big_news_tile"
const val SMALL_NEWS_TILE: String = "small_news_tile"
const val RELATED_ARTICLES: String = "related_articles"

const val LOCATION_GRANTED: String = "location_granted"
const val LOCATION_DENIED: String = "location_denied"


const val GENERIC_NOTIFICATION: Int = 1013

/**
 * Each channel id is paired with the title users see in the system notification settings.
 */
const val NEWS_NOTIFICATION_CHANNEL_ID: String = "news_notification_channel"
const val NEWS_NOTIFICATION_CHANNEL_TITLE: String = "News Alerts"

const val RECOMMENDED_NEWS_NOTIFICATION_CHANNEL_ID: String =
    "recommended_news_notification_channel"
const val RECOMMENDED_NEWS_NOTIFICATION_CHANNEL_TITLE: String = "Recommended News"


const val PUBLICATION_LIMIT: Int = 25

const val REQUEST_PERMISSION_FINE_LOCATION: Int = 13

/**
 * Request codes 101 to 103 share their values with the result codes of the same names below.
 */
const val REQUEST_CODE_NEWS_PROVIDERS: Int = 101
const val REQUEST_CODE_NEWS_BACK_PRESS: Int = 102
const val REQUEST_CODE_VIDEO_NEWS_BACK_PRESS: Int = 103

const val REQUEST_CODE_SETTINGS: Int = 104

/**
 * Result codes paired one-to-one with the request codes above. The text scaling and temperature
 * unit codes have no request counterpart.
 */
const val RESULT_CODE_NEWS_PROVIDERS: Int = 101
const val RESULT_CODE_NEWS_BACK_PRESS: Int = 102
const val RESULT_CODE_VIDEO_NEWS_BACK_PRESS: Int = 103

const val RESULT_CODE_TEXT_SCALING: Int = 105
const val RESULT_CODE_TEMPERATURE_UNIT_CHANGE: Int = 106

const val INTENT_ACTION_VOICE_SEARCH: String = "com.brasavia.android.action.VOICE_SEARCH"

const val APP_SETTINGS_REQUEST: Int = 22321

const val PREF_USER_NEWS_PUBLICATIONS: String = "news_publications"
const val HAS_LOCATION_PERMISSION_DENIED_BEFORE: String =
    "location_permission_denied_before"

const val PREF_IS_DAILY_IN_APP_MESSAGE_NEWS_UPDATED: String =
    "is_daily_in_app_message_news_updated"
const val PREF_DAILY_IN_APP_MESSAGE_NEWS_FEEDS: String =
    "daily_in_app_message_news_feeds"

/**
 * Debounce window for search input, in milliseconds.
 */
const val SEARCH_DEBOUNCE_MS: Long = 500

const val HOT_TOPIC_CLICKED: String = "hot_topic_clicked"

const val YOUTUBE: String = "youtube.com"

const val HOT_TOPICS_MAX_SIZE: Int = 5
