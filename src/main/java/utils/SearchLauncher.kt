package utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import browserinternal.LogUtils
import provider.SearchProviderFactory
import recentsearches.RecentSearchRepository
import java.util.concurrent.Executors

/**
 * Opens a search in the browser. A typed query goes to the search provider's result page and is
 * kept as a recent search; a hot-word or typed URL is opened as it is.
 */
object SearchLauncher {

    private val storeExecutor = Executors.newSingleThreadExecutor()

    fun open(
        context: Context,
        searchText: String,
        source: String? = null,
        input: String,
        isHotWordUrl: Boolean? = false,
    ) {
        val query = searchText.trim()
        if (query.isEmpty()) return
        val url = if (isHotWordUrl == true) {
            query
        } else {
            val appContext = context.applicationContext
            storeExecutor.execute { RecentSearchRepository(appContext).addSearch(query) }
            SearchProviderFactory.getInstance(context).provider.getSearchUrl(query)
        }
        LogUtils.log("##SearchLauncher##", "open", "input=$input source=$source")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogUtils.logException(e)
        }
    }
}
