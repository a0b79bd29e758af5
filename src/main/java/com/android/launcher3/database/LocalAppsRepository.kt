/*
 * Keeps one in-memory, process-wide list of launchable apps and answers typed queries against it.
 * Callers use the companion's functions, which forward to a single shared instance. A full reload
 * scans launcher activities on an IO coroutine and swaps in a new CopyOnWriteArrayList. That
 * reload is skipped while another thread holds the write lock. Install and uninstall events
 * instead edit the current list through a three-thread executor, while suggestion lookups read the
 * list without locking.
 */
package com.android.launcher3.database

import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Process
import androidx.annotation.WorkerThread
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import config.RemoteConfig
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeoutException
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The constructor is private, so sInstance below is the only instance.
 */
class LocalAppsRepository private constructor() {

    // Cache timestamps
    private var mLastSync: Date? = null
    /**
     * Volatile because refreshApps replaces the whole list from an IO coroutine while other
     * threads read it. The copy-on-write list lets readers iterate while executor tasks add or
     * remove entries.
     */
    @Volatile
    private var mLocalApps: MutableList<LocalApp> = CopyOnWriteArrayList()
    /**
     * Only refreshApps sets, completes and clears this, once per refresh.
     */
    private var job: CompletableJob? = null
    /**
     * Only the write lock is used, as a marker that a refresh is in progress.
     */
    val mRwLock: ReentrantReadWriteLock = ReentrantReadWriteLock()

    // Background Thread Executor
    private val executor: ExecutorService = Executors.newFixedThreadPool(3)

    companion object {

        private val TAG = "##LocalAppsRepository##"

        private val sInstance: LocalAppsRepository = LocalAppsRepository()

        fun appInstalled(context: Context, packageName: String) {
            sInstance.addPackage(context, packageName)
        }

        fun appUnInstalled(packageName: String) {
            sInstance.removePackage(packageName)
        }

        // With forceRefresh true a background refresh may start, but the list returned is the one
        // held at call time.
        fun getLocalApps(context: Context, forceRefresh: Boolean): List<LocalApp> {
            return sInstance.getLocalApps(context, forceRefresh)
        }

        /**
         * Suggest app from installed apps
         *
         * @param query     user typed
         * @param maxCount: number of suggestions functions will return as maximum
         */
        fun getAppSuggestions(query: String, maxCount: Int): ArrayList<LocalApp> {
            return sInstance.getAppSuggestionsFor(query, maxCount)
        }

        fun getRecentApps(): ArrayList<LocalApp> {
            return sInstance.getRecentApps()
        }


        // A fixed set filled in its init block; its contains and remove overrides only delegate to
        // HashSet, and isBrowser reads it.
        private val blackListedAppsPackages: HashSet<String> = object : HashSet<String>() {


            init {
                add("com.welrovan.android")
                add("com.kite.android")
                add("com.myweather.android")
                add("com.weatherport.android")
                add("com.thesweepshub.android")
                add("com.primetimenews.android")
                add("com.prizegrab.android")
                add("com.samsung.android.app.watchmanagerstub")

            }

            override fun contains(packageName: String): Boolean {
                return super.contains(packageName)
            }

            override fun remove(element: String): Boolean {
                return super.remove(element)
            }
        }

        // Adds one app unless its package is disabled for the current user, is one of ours, is a
        // home-screen launcher or has no launch intent. Any exception, such as a package that
        // vanished before getApplicationInfo, drops the event silently.
        private fun addAppForPackage(context: Context, packageName: String, sLocalApps: LocalAppsRepository) {
            try {
                val mLauncher = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
                if (!mLauncher.isPackageEnabled(packageName, Process.myUserHandle())) {
                    return
                }

                //launcher apps
                val launcherApps = sLocalApps.getLauncherApps(context)
                if (sLocalApps.isOurPackage(packageName) || launcherApps.contains(packageName)) {
                    return
                }

                val manager = context.packageManager
                val launchIntent = manager.getLaunchIntentForPackage(packageName) ?: return
                val label = manager.getApplicationLabel(manager.getApplicationInfo(packageName, 0)).toString()
                val localApp = LocalApp(
                    name = label,
                    packageName = packageName,
                    launcherIntent = launchIntent
                )

                // Duplicates are judged by LocalApp equality.
                if (!sLocalApps.mLocalApps.contains(localApp)) {
                    sLocalApps.mLocalApps.add(localApp)
                }

            } catch (ignore: Exception) {
            }
        }

        // The copy-on-write iterator walks a snapshot, so removing from the live list inside the
        // loop does not disturb iteration, and every entry with this package name is removed.
        private fun removeAppsForPackage(packageName: String, sLocalApps: LocalAppsRepository) {
            try {
                val iter = sLocalApps.mLocalApps.listIterator()
                while (iter.hasNext()) {
                    val app = iter.next()
                    if (packageName == app.packageName) {
                        sLocalApps.mLocalApps.remove(app)
                    }
                }
            } catch (ignore: Exception) {
            }
        }

    }


    /**
     * Add a new package to our cache.
     *
     * @param context     to initate package manager
     * @param packageName to add
     */
    private fun addPackage(context: Context, packageName: String) {
        // Empty names are dropped before anything is queued.
        if (packageName.isEmpty()) return
        executor.submit { addAppForPackage(context, packageName, this) }
    }

    /**
     * Remove a package to our cache.
     *
     * @param packageName to remove
     */
    private fun removePackage(packageName: String) {
        if (packageName.isEmpty()) return
        executor.submit { removeAppsForPackage(packageName, this) }
    }


    /**
     * Suggest app from installed apps
     *
     * @param term: user typed
     * @param limit: number of suggestions functions will return as maximum
     * @return List of suggested apps
     */
    @WorkerThread
    private fun getAppSuggestionsFor(term: String, limit: Int): ArrayList<LocalApp> {
        // Both an empty cache and an empty term yield a new empty list.
        if (mLocalApps.isEmpty()) {
            return ArrayList()
        }

        return if (term.isEmpty()) ArrayList() else {
            val input: String = term.lowercase(Locale.US)

            //Find and collect matching apps
            val TempList = ArrayList<LocalApp>()
            // An app matches when the typed characters appear in order in its lowercased name.
            for (app in mLocalApps) {
                if (matches(app, input) && !TempList.contains(app)) {
                    TempList.add(app)
                }
            }

            //sort apps by position of the first typed character in their name
            val startsWith = input[0]
            TempList.sortWith { a1, a2 ->
                val char1 = a1.name.lowercase(Locale.US).indexOf(
                    startsWith
                )
                val char2 = a2.name.lowercase(Locale.US).indexOf(
                    startsWith
                )
                char1.compareTo(char2)
            }

            //Return limited response
            if (TempList.size < limit) {
                return TempList
            }
            ArrayList(TempList.subList(0, limit))
        }
    }

    /**
     * Turns a coroutine launched on IO into a suspend result. The outer catch only covers starting
     * that coroutine, while per-app errors are swallowed inside the loop, so one bad entry does
     * not stop the scan.
     */
    private suspend fun getInstalledApps(context: Context): List<LocalApp> = suspendCoroutine { continuation ->
        try {
            CoroutineScope(Dispatchers.IO).launch {
                val localApps = ArrayList<LocalApp>()
                val launcherApps = getLauncherApps(context)
                val mLauncher = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps

                //get all installed applications
                val mPackages = mLauncher.getActivityList(null, Process.myUserHandle())
                for (i in mPackages) {
                    try {
                        if (isOurPackage(i.applicationInfo.packageName)
                            || launcherApps.contains(i.applicationInfo.packageName)
                        ) continue
                        // Each entry stores the package's default launch intent rather than the
                        // specific activity listed.
                        val launchIntent = context.packageManager.getLaunchIntentForPackage(i.applicationInfo.packageName)
                            ?: continue
                        val localApp = LocalApp(
                            name = i.label.toString(),
                            packageName = i.applicationInfo.packageName,
                            launcherIntent = launchIntent
                        )

                        localApps.add(localApp)
                    } catch (e: Exception) {
                        e.message
                    }
                }

                // Stamped before resuming, so the five-second freshness window starts when the
                // scan ends.
                mLastSync = Date()
                continuation.resume(localApps)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            continuation.resume(emptyList())
        }
    }

    /**
     * Collects the packages that handle the HOME intent, leaving out those found by contains in
     * the settings_app_packages remote-config value. Both addAppForPackage and getInstalledApps
     * skip every package in this set.
     */
    private fun getLauncherApps(context: Context): Set<String> {
        val launchers = HashSet<String>()
        val excludedPackages = RemoteConfig.getString("settings_app_packages")
        try {
            val mainIntent = Intent(Intent.ACTION_MAIN)
            mainIntent.addCategory(Intent.CATEGORY_HOME)
            val packageManager = context.packageManager
            val list = packageManager.queryIntentActivities(mainIntent, 0)
            list.forEach {
                val currentPackage = it.activityInfo.packageName
                if (!excludedPackages.contains(currentPackage)) launchers.add(it.activityInfo.packageName)

            }
        } catch (e: Exception) {
            // On failure, the packages gathered so far are still returned.
            e.message
        }
        return launchers
    }


    /**
     * This is a substring test, so any package name containing the fixed name counts as ours.
     */
    private fun isOurPackage(packageName: String): Boolean {
        return packageName.contains("com.welrovan.android")
    }


    private fun getLocalApps(context: Context, fromDb: Boolean): List<LocalApp> {
        if (fromDb) {

            // Integer division of milliseconds gives whole seconds. A sync 4,999 ms ago gives 4
            // and returns the cache, while 5,900 ms gives 5 and triggers a refresh.
            if (mLastSync != null && (Date().time - mLastSync!!.time) / 1000 < 5) {
                //we already sync apps
                return mLocalApps
            }

            //sync apps
            refreshApps(context)

            return mLocalApps

        } else {
            return mLocalApps
        }
    }

    private fun refreshApps(context: Context) {
        // tryLock does not wait: if another thread holds the write lock, this call just returns.
        if (!mRwLock.writeLock()
                .tryLock()
        ) return  // Skip if a refresh is already running

        job = Job()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                //load installed apps into memory
                val apps = getInstalledApps(context)
                // Swapping the reference instead of mutating the list keeps readers that hold the
                // old list on a consistent view.
                mLocalApps = CopyOnWriteArrayList(apps)
            } catch (ignore: InterruptedException) {
            } catch (ignore: ExecutionException) {
            } catch (ignore: TimeoutException) {
            } finally {
                // Runs after success and after the three caught exceptions alike.
                job?.complete()
                job = null
            }
            withContext(Dispatchers.Main) {
                // Released only after the new list is in place, so a refresh requested on another
                // thread in the meantime is skipped.
                mRwLock.writeLock().unlock()
            }
        }
    }

    fun getRecentApps(): ArrayList<LocalApp> {
         return ArrayList()
    }

    /**
     * Check whether the query's characters appear, in order, in a given app's name.
     *
     * @param app     to match
     * @param query   to try to match
     * @return true if the query matched the app
     */
    private fun matches(app: LocalApp, query: String): Boolean {
        return matches(app.name.lowercase(Locale.US), query)
    }

    /**
     * Check whether the query's characters appear, in order, in a given name.
     *
     * @param name    to match
     * @param query   to try to match
     * @return true if the query matched the name
     */
    private fun matches(name: String, query: String): Boolean {
        val queryLen = query.length
        val nameLen = name.length
        // Names shorter than the query never match, and neither does an empty query.
        if (nameLen < queryLen || queryLen <= 0) return false
        var nameCursor = 0
        var queryCursor = 0
        // Greedy subsequence check: each query character is matched at its earliest position after
        // the last one. For "google maps" and "gm", 'g' matches at index 0 and 'm' at index 7, so
        // the result is true.
        while (nameCursor < nameLen) {
            if (name[nameCursor] == query[queryCursor]) {
                queryCursor++
                if (queryCursor == queryLen) return true
            }
            nameCursor++
        }
        return false
    }



    private fun isBrowser(localApp: LocalApp): Boolean {
        // True only when the package is in the fixed set and the label equals "browser" ignoring
        // case.
        return blackListedAppsPackages.contains(localApp.packageName) && localApp.name.equals("browser", ignoreCase = true)
    }

}
