/*
 * Trending topic name and score, a LayoutItemModel tied to empty_layout.
 */
package com.welrovan.android.model

import androidx.annotation.Keep
import com.android.launcher3.R
import sb.LayoutItemModel

@Keep
data class TrendingTopicUiModel (
    val name: String,
    val score: Double
) : LayoutItemModel(R.layout.empty_layout)
