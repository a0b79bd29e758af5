/*
 * Progress positions 0, 50 and 100 marking the minimum, base and maximum font range.
 */
package com.welrovan.android.homepagenews.data

enum class FontRangeProgress(val value: Float) {
    MINIMUM(0f), BASE(50f), MAXIMUM(100f)
}
