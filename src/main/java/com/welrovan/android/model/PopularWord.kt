package com.welrovan.android.model

import com.android.launcher3.R
import sb.LayoutItemModel

/** A popular search word (hot word) as the search screen lists it. */
data class PopularWord(
    val keyword: String,
    val redirectUrl: String,
    val typeTag: String? = null,
    val impressionUrl: String? = null,
) : LayoutItemModel(R.layout.empty_layout)
