/*
 * Lists the channels, each with a display title, a feed category, a position slot, an idesc string
 * and an icon. Two linear lookups find an entry by position or by title. Neither position nor
 * title is unique across entries, so each lookup returns the first match in declaration order.
 */
package com.welrovan.android.homepagenews.enums

import androidx.annotation.DrawableRes
import com.welrovan.android.homepagenews.R

enum class NewsItem(
    val title: String,
    val category: String,
    val position: Int,
    val idesc: String,
    @DrawableRes val iconRes: Int
) {

    /**
     * Positions 0 to 5 are distinct only among NEWS through ALL. Later entries reuse 0 and 5.
     */
    NEWS("News", "topnews", 0, "128", R.drawable.ic_news),
    WEATHER("Weather", "weather", 1, "159", R.drawable.ic_weather),
    FINANCE("Finance", "business", 2, "128", R.drawable.ic_finance),
    ENTERTAINMENT("Entertainment", "entertainment", 3, "128", R.drawable.ic_entertainment),
    VIDEO("Video", "news_videos", 4, "142", R.drawable.ic_play_nav_dark),
    ALL("All", "all", 5, "128", R.drawable.ic_top_news),
    TOP_NEWS("Top News", "topnews", 0, "128", R.drawable.ic_top_news),
    WORLD("World", "world", 5, "128", R.drawable.ic_world),
    US_NEWS("US News", "usnews", 5, "128", R.drawable.ic_us_news),
    TECHNOLOGY("Technology", "technology", 5, "128", R.drawable.ic_technology),
    Entertainment("Entertainment", "entertainment", 5, "128", R.drawable.ic_entertainment),
    SPORTS("Sports", "sports", 5, "128", R.drawable.ic_sports),
    HEALTH("Health", "health", 5, "128", R.drawable.ic_health),
    SCIENCE("Science", "science", 5, "128", R.drawable.ic_science),
    RECOMMENDED_NEWS("Recommended", "launcherRecom", 0, "161", R.drawable.ic_recommended_news);


    companion object {

        /**
         * Index 0 gives NEWS rather than TOP_NEWS or RECOMMENDED_NEWS, and index 5 gives ALL. Any
         * index outside 0..5 gives null.
         */
        fun getFromIndex(index: Int): NewsItem? {
            for (item in values()) {
                if (item.position == index)
                    return item
            }
            return null
        }

        /**
         * The match is exact and case-sensitive. "Entertainment" is the title of both
         * ENTERTAINMENT and Entertainment, so it always returns ENTERTAINMENT.
         */
        fun getNewsItemFromTitle(title: String): NewsItem? {
            for (channel in values()) {
                if (channel.title == title) {
                    return channel
                }
            }
            return null
        }
    }
}
