/*
 * Builds the DuckDuckGo search provider, taking its search and suggestion base URLs from remote
 * config and falling back to built-in ones when a key is empty.
 */
package provider

import android.content.Context
import config.RemoteConfig

/** Makes the app's search provider, whose URLs remote config may replace. */
class SearchProviderFactory private constructor(private val context: Context) {

    /**
     * A getter: each read builds a new SearchProvider, so config changes apply on the next read.
     */
    val provider: SearchProvider
        get() = SearchProvider(
            context,
            NAME,
            RemoteConfig.getString("duck_duck_search_base_url").ifEmpty { SEARCH_URL },
            RemoteConfig.getString("duck_duck_sugg_base_url").ifEmpty { SUGGESTION_URL },
        )

    companion object {
        private const val NAME = "DuckDuckGo"
        private const val SEARCH_URL = "https://duckduckgo.com?q="
        private const val SUGGESTION_URL = "https://duckduckgo.com/ac?q="

        @JvmStatic
        fun getInstance(context: Context) = SearchProviderFactory(context.applicationContext)
    }
}
