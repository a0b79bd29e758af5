/*
 * Gathers everything a search screen shows: popular words, recent apps, recent searches, web
 * suggestions and trending topics, each returned as a Result and mostly fetched on Dispatchers.IO.
 * Recent apps take the longest path: prediction state gives component keys, each key is resolved
 * to an AppInfo from the launcher's app store or LauncherApps, and each AppInfo is converted to an
 * AppIconModel. The result is cached in recentAppsUiList. The list-based fetchers treat an empty
 * list as an error, and the OrEmpty variants turn any non-success back into an empty list.
 */
package ch.android.launcher.search

import android.annotation.SuppressLint
import android.content.Context
import android.os.Process

import news.NewsCategoryDialog

import ch.android.launcher.globalsearch.providers.web.WebSearchProvider
import ch.android.launcher.search.models.AppIconModel

import com.android.launcher3.AppInfo
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherAppState
import com.android.launcher3.appprediction.PredictionUiStateManager
import com.android.launcher3.compat.LauncherAppsCompat
import com.android.launcher3.compat.UserManagerCompat
import com.android.launcher3.util.ComponentKey
import com.welrovan.android.model.CustomSearch
import com.welrovan.android.model.PopularWord
import com.welrovan.android.model.Result

import trending.TrendingTopic
import trending.TrendingTopicRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import logging.AppLogger

import popularwords.PopularWordRepository

import recentsearches.RecentSearchRepository

class SearchScreenRepository(
    private val popularWordRepo: PopularWordRepository,
    private val trendingTopicRepo: NewsCategoryDialog,
    private val searchSuggestionRepo: WebSearchProvider,
    private val recentSearchRepo: RecentSearchRepository,
) : SearchRepository {
    private val TAG = "##SearchScreenRepository##"

    /**
     * Filled only by getRecentApps; while it is empty, a call with fetchNew false still does a
     * full fetch.
     */
    var recentAppsUiList: MutableList<AppIconModel> = mutableListOf()

    //region Functions to transform data for UI
    private suspend fun getAppInfoList(
        componentKeys: List<ComponentKey>,
        context: Context,
    ): List<AppInfo> = withContext(Dispatchers.IO) {
        val appInfoList = mutableListOf<AppInfo>()
        val user = Process.myUserHandle()

        // Without a Launcher for the application context, nothing can be resolved and an empty
        // list is returned.
        val launcher: Launcher = Launcher.getLauncher(context.applicationContext) ?: return@withContext appInfoList
        val launcherApps = LauncherAppsCompat.getInstance(launcher)
        val iconCache = LauncherAppState.getInstance(launcher).iconCache


        // Quiet mode is read once for this process's user and applied to every AppInfo built in
        // the loop.
        val quietEnable = UserManagerCompat.getInstance(launcher).isQuietModeEnabled(user)

        // Output order follows componentKeys.
        componentKeys.forEach { key ->

            //try to fetch from apps store
            val appInfo = launcher.appsView.appsStore.getApp(key);
            // An app already in the launcher's app store is reused directly, skipping the
            // LauncherApps query and icon loading.
            if (appInfo != null) {
                appInfoList.add(appInfo)
                return@forEach;
            }

            //fetch from LauncherApps
            val activityList = launcherApps.getActivityList(key.componentName.packageName, user)
            for (info in activityList) {
                if (info.componentName == key.componentName) {
                    val app = AppInfo(info, user, quietEnable)
                    iconCache.let { cache ->
                        // load title and icon on this IO thread, then add the app before the list is returned
                        cache.getTitleAndIcon(app, false)
                        appInfoList.add(app)
                    }
                    // Stops after the first match so each key yields at most one app.
                    break;
                }
            }
        }
        return@withContext appInfoList
    }

    private suspend fun transformToAppsUiModel(
        apps: List<AppInfo>,
        context: Context,
    ): List<AppIconModel> = withContext(Dispatchers.IO) {
        val result = mutableListOf<AppIconModel>()
        // A conversion that throws is logged and skipped, so failed apps are left out while the
        // rest keep their order.
        apps.forEach { app ->
            try {
                result.add(app.convertToAppIconModel(context))
            } catch (e: Exception) {
               AppLogger.log(SearchActivityViewModel.Companion::class.java.simpleName + " " + e)
                e.printStackTrace()
            }
        }
        return@withContext result
    }
    //endregion

    @SuppressLint("RestrictedApi")
    suspend fun getAppUiModel(
        componentKeys: List<ComponentKey>,
        context: Context,
    ): List<AppIconModel> {
        // Lookup comes first and conversion second, so keys dropped during lookup never reach
        // conversion.
        val apps = getAppInfoList(componentKeys, context)
        return transformToAppsUiModel(apps, context)
    }

    override suspend fun getPopularWords(
        placementId: String,
        count: Int,
    ): Result<List<PopularWord>> = withContext(Dispatchers.IO) {
        // The repository's Result is passed through unchanged, whether it is a success or an
        // error.
        return@withContext popularWordRepo.fetchPopularWords(placementId, count)
    }

    override suspend fun getRecentApps(
        count: Int,
        context: Context,
        fetchNew: Boolean,
    ): Result<List<AppIconModel>> {
        // The cache is served only when fetchNew is false and the cache is non-empty; otherwise
        // the predictions are read again.
        if (fetchNew.not() && recentAppsUiList.isNotEmpty()) {
            return Result.success(recentAppsUiList)
        }

        val predictionState = PredictionUiStateManager.INSTANCE.get(context).getCurrentState()
        // The count limit applies before lookup: with 8 predicted apps and count 5, only the first
        // 5 are resolved, and drops during lookup or conversion can leave fewer than 5.
        val topRecentApps = predictionState.apps.take(count)
            .map { it.componentKey }
        val list = getAppUiModel(topRecentApps, context)
        // The cache is replaced even by an empty result, which clears old entries and forces a
        // refetch on the next call.
        recentAppsUiList.let {
            it.clear()
            it.addAll(list)
        }

        // An empty list is reported as an error, even though the cache was already updated above.
        if (list.isEmpty()) {
            return Result.error(message = "Unable to fetch Recent Apps")
        }

        return Result.success(list)
    }

    override suspend fun getRecentSearches(
        query: String,
        maxCount: Int,
    ): Result<List<CustomSearch>> {
        return withContext(Dispatchers.IO) {
            val result = recentSearchRepo.fetchRecentSearches(query, maxCount)
            // An empty result becomes an error, so callers cannot tell "no matches" from a failed
            // fetch.
            if (result.isEmpty()) {
                return@withContext Result.error(message = "Unable to fetch Recent Searches")
            }

            return@withContext Result.success(result)
        }
    }

    suspend fun getRecentSearchesOrEmpty(
        query: String,
        maxCount: Int,
    ): List<CustomSearch> {
        return withContext(Dispatchers.IO) {
            val result = getRecentSearches(query, maxCount)
            // Only SUCCESS with non-null data returns items; ERROR, any other status and null data
            // all give an empty list.
            when (result.status) {
                Result.Status.SUCCESS -> {
                    return@withContext result.data ?: listOf()
                }

                Result.Status.ERROR -> {
                    result.message
                    return@withContext listOf()
                }

                else -> return@withContext listOf()
            }
        }
    }

    override suspend fun getSearchSuggestions(
        query: String,
        maxCount: Int,
    ): Result<List<String>> {
        return withContext(Dispatchers.IO) {
            val result = searchSuggestionRepo.getSuggestions(query, maxCount)
            // As with recent searches, no suggestions is treated as an error rather than an empty
            // success.
            if (result.isEmpty()) {
                return@withContext Result.error(message = "Unable to fetch Search suggestions")
            }

            return@withContext Result.success(result)
        }
    }

    suspend fun getSearchSuggestionsOrEmpty(
        query: String,
        maxCount: Int,
    ): List<String> {
        return withContext(Dispatchers.IO) {
            val result = getSearchSuggestions(query, maxCount)
            // Same collapse as getRecentSearchesOrEmpty: anything but SUCCESS with data becomes an
            // empty list.
            when (result.status) {
                Result.Status.SUCCESS -> {
                    return@withContext result.data ?: listOf()
                }

                Result.Status.ERROR -> {
                    result.message
                    return@withContext listOf()
                }

                else -> return@withContext listOf()
            }
        }
    }

    override suspend fun getTrendingTopics(count: Int): Result<List<TrendingTopic>> {
        return withContext(Dispatchers.IO) {
            // The count is wrapped in a TrendingTopicRequest; an empty reply is reported as an
            // error.
            val result = trendingTopicRepo.getTrendingTopics(TrendingTopicRequest(count))
            if (result.isEmpty()) {
                return@withContext Result.error(message = "Unable to fetch Trending Topics")
            }

            return@withContext Result.success(result)
        }
    }
}
