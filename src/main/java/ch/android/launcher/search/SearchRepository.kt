/*
 * Declares the suspend data sources for search. Each one returns its list wrapped in the project's
 * Result type and takes a count or maxCount size argument.
 */
package ch.android.launcher.search

import android.content.Context
import ch.android.launcher.search.models.AppIconModel
import com.welrovan.android.model.CustomSearch
import com.welrovan.android.model.PopularWord
import com.welrovan.android.model.Result
import trending.TrendingTopic

interface SearchRepository {
    suspend fun getSearchSuggestions(query: String, maxCount: Int): Result<List<String>>
    suspend fun getRecentApps(count: Int, context: Context, fetchNew: Boolean = false): Result<List<AppIconModel>>
    suspend fun getRecentSearches(query: String, maxCount: Int): Result<List<CustomSearch>>
    /**
     * Looks words up by placement id, such as the ids that this package reads from RemoteConfig.
     */
    suspend fun getPopularWords(placementId: String, count: Int): Result<List<PopularWord>>
    suspend fun getTrendingTopics(count: Int): Result<List<TrendingTopic>>
}
