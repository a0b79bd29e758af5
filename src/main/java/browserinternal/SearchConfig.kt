package browserinternal

import android.content.Context
import android.net.Uri

/**
 * The partner's search settings that the type-tag server hands out: the search URL (kept in the
 * preferences) and the partner type tag searches are reported with.
 */
object SearchConfig {

    private const val PREF_SEARCH_URL = "partner_search_url"
    private const val PREF_TYPE_TAG = "partner_type_tag"

    /** The placement slot of a partner search URL ("${PLACEMENT}", URL-encoded). */
    private const val PLACEMENT_PLACEHOLDER = "%24%7BPLACEMENT%7D"

    @JvmStatic
    fun setSearchUrl(url: String?) {
        SharedPreferenceUtils.getInstance().putString(PREF_SEARCH_URL, url)
    }

    /** The stored search URL for [placement], or "" when the server has sent none. */
    @JvmStatic
    fun getSearchUrl(placement: String?): String =
        buildSearchUrl(SharedPreferenceUtils.getInstance().getString(PREF_SEARCH_URL, null), placement)

    /** [baseUrl] with its placement slot filled in; "" for no base. */
    @JvmStatic
    fun buildSearchUrl(baseUrl: String?, placement: String?): String {
        if (baseUrl.isNullOrEmpty()) return ""
        return baseUrl.replace(PLACEMENT_PLACEHOLDER, Uri.encode(placement ?: ""))
    }

    @JvmStatic
    fun getSearchTypeTag(context: Context): String =
        SharedPreferenceUtils.getInstance(context).getString(PREF_TYPE_TAG, null) ?: ""
}
