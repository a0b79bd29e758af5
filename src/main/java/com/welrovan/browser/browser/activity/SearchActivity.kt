/*
 * Shows the search fragment in a bare FrameLayout and keeps the object from
 * SearchPreferences.get() current. setUpSearchBox pushes the app id, the hotword flag,
 * connectivity and a delegate. A default-network callback then updates connectivity for as long as
 * the screen lives. The delegate answers remote-config questions and keeps a most-recent-first
 * list of opened app packages in preferences, stored as one comma-joined string.
 */
package com.welrovan.browser.browser.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.brasavia.android.R
import com.brasavia.android.common.UrlProvider
import com.brasavia.android.fragment.SearchFragment
import com.brasavia.android.preference.PreferenceManager
import com.brasavia.android.utils.ExtraInfoDelegate
import com.brasavia.android.utils.SearchPreferences
import config.RemoteConfig

/**
 * The web search box screen: hosts [SearchFragment] (which reads the extra "source") and gives the
 * search box the settings, network state and app id it runs on.
 */
class SearchActivity : AppCompatActivity() {

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Before any fragment exists: its presenter picks the backend from these settings.
        setUpSearchBox(this)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.search_fragment_container })
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate. commitNow attaches the fragment before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.search_fragment_container, SearchFragment())
                .commitNow()
        }
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = SearchPreferences.get().setNetworkConnected(true)

            // Losing one network need not mean the device is offline, so the state is re-read from
            // the current active network instead of being set to false.
            override fun onLost(network: Network) = SearchPreferences.get().setNetworkConnected(isConnected(this@SearchActivity))
        }
        getSystemService(ConnectivityManager::class.java)?.registerDefaultNetworkCallback(callback)
        networkCallback = callback
    }

    override fun onDestroy() {
        // The callback refers to this activity, so it must be unregistered here, or the system
        // would keep the destroyed activity reachable.
        networkCallback?.let { getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(it) }
        super.onDestroy()
    }

    /** Remote-config answers for the search box, and the apps opened from it, most recent first. */
    private class SearchBoxDelegate(private val context: Context) : ExtraInfoDelegate {

        override fun getDefaultSearchUrlFromFirebase(): String =
            RemoteConfig.getString("default_search_url").ifEmpty { UrlProvider.getYahooSearchUrl() }

        override fun getSearchOpenPopularWordPlacementId(): String =
            RemoteConfig.getString("search_open_popular_word_placement_id")

        override fun getShouldShowBingSponsoredIcon(): Boolean = RemoteConfig.getBoolean("show_bing_sponsored_icon")

        override fun getRecentApps(appCount: Int): List<String> = recentApps().take(appCount)

        override fun onAppOpened(intent: Intent) {
            val packageName = intent.`package` ?: return
            // Moves the package to the front and drops its older entry, then cuts the list to
            // eight. With a,b,c stored, opening b stores b,a,c.
            val apps = listOf(packageName) + recentApps().filter { it != packageName }
            PreferenceManager.getInstance(context).putString(PREF_RECENT_APPS, apps.take(MAX_RECENT_APPS).joinToString(","))
        }

        override fun getStringRemoteConfig(key: String): String = RemoteConfig.getString(key)

        override fun checkAndGetSerpRedirectionUrl(url: String): String? =
            RemoteConfig.getString("serp_redirection_url").ifEmpty { null }

        private fun recentApps(): List<String> =
            PreferenceManager.getInstance(context).getString(PREF_RECENT_APPS)?.split(",")?.filter { it.isNotEmpty() }
                ?: emptyList()
    }

    companion object {
        private const val PREF_RECENT_APPS = "search_recent_apps"
        private const val MAX_RECENT_APPS = 8

        /** What the search box needs from its host; safe to call again. */
        @JvmStatic
        fun setUpSearchBox(context: Context) {
            val app = context.applicationContext
            SearchPreferences.get().apply {
                setApplicationId(app.packageName)
                setExtraInfoDelegate(SearchBoxDelegate(app))
                setShowHotwords(RemoteConfig.getBoolean("is_hotwords_enabled"))
                setNetworkConnected(isConnected(app))
            }
        }

        @Suppress("DEPRECATION")
        private fun isConnected(context: Context): Boolean =
            context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
    }
}
