/*
 * Holds two in-memory counters, one for news feed clicks and one for video news clicks. Each is
 * incremented and read in a single call and reset separately, and both start at zero again when
 * the process starts.
 */
package com.welrovan.android.homepagenews.helper

object NewsClickCountManager {
    const val TAG = "##NewsClickCountManager##"

    private var newsFeedClickCount = 0

    private var videoNewsClickCount = 0

    fun incrementAndGetNewsClickCount():Int{
        newsFeedClickCount++
        return newsFeedClickCount
    }

    fun incrementAndGetVideoNewsClickCount():Int{
        videoNewsClickCount++
        return videoNewsClickCount
    }

    fun resetNewsClickCount(){
        newsFeedClickCount = 0
    }

    fun resetVideoNewsClickCount(){
        videoNewsClickCount = 0
    }
}
