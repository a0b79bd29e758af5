package com.welrovan.android.homepagenews.utils

import android.content.res.Resources
import android.util.TypedValue
import android.widget.TextView
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.model.NewsFeed

/** A feed is a video when it carries an embed url or points at YouTube. */
fun NewsFeed.isVideoFeed(): Boolean =
    !videoUrl.isNullOrBlank() || targetUrl?.contains(YOUTUBE, ignoreCase = true) == true

/**
 * Sizes the text to factor times the size it had the first time it was scaled, so repeated calls
 * with the same factor give the same size.
 */
fun updateTextSizeByFactor(view: TextView, factor: Float) {
    val original = view.getTag(R.id.tag_original_text_size) as? Float
        ?: view.textSize.also { view.setTag(R.id.tag_original_text_size, it) }
    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, original * factor)
}

fun dpToPx(dp: Int): Int = dp.dpToPx()

fun Int.dpToPixel(): Float = this * Resources.getSystem().displayMetrics.density
