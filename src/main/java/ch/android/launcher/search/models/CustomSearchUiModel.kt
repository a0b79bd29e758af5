/*
 * Carries one search suggestion's text, its creation time in milliseconds, a recent-search flag
 * and the text the user typed.
 */
package ch.android.launcher.search.models

import com.android.launcher3.R
import sb.LayoutItemModel

data class CustomSearchUiModel(
    val searchText: String,
    val timeStamp: Long = System.currentTimeMillis(),
    val isRecentSearch: Boolean = false, // true for a recent search
    var userInputString: String = "",
) : LayoutItemModel(R.layout.empty_layout)
