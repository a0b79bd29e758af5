package provider

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.ContextCompat
import com.android.launcher3.R

/** A web search engine: its name, its icon, where a query is searched and where it is completed. */
class SearchProvider(
    private val context: Context,
    val name: String,
    private val searchBaseUrl: String,
    private val suggestionBaseUrl: String,
) {
    fun getIcon(): Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_search_provider)

    /** The result page for [query]. */
    fun getSearchUrl(query: String): String = searchBaseUrl + Uri.encode(query)

    /** The suggestion request for [query]. */
    fun getSuggestionUrl(query: String): String = suggestionBaseUrl + Uri.encode(query)
}
