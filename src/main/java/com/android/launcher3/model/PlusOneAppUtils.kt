/*
 * Picks the workspace shortcuts that match a ranked package list from a bundled JSON asset.
 * getPlusOneScreenAppList indexes the given items by package, then loads the asset and sorts it by
 * rank. It keeps only entries whose package is on the workspace and stores the result in
 * appPairList.
 */
package com.android.launcher3.model

import android.util.Pair
import com.android.launcher3.ItemInfo
import com.android.launcher3.LauncherAppState
import com.android.launcher3.WorkspaceItemInfo
import com.google.gson.Gson
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList

object PlusOneAppUtils {

    /**
     * Null until the first call, then replaced on each call with one pair per returned item, in
     * the same order, each with a null second value.
     */
    var appPairList: ArrayList<Pair<ItemInfo, Any>>? = null

    const val plusOneAppsFileName = "popularApplist.json"

    const val TAG = "PlusOneAppUtils"

    @JvmStatic
    @Throws(IOException::class)
    fun getPlusOneScreenAppList(app: LauncherAppState, appsList: List<ItemInfo>): List<ItemInfo> {
        val workspaceAppsMapping = getWorkSpaceAppsMapping(appsList)
        val topApps = getTopApps(app)
        if (topApps.size > 1) {
            // Sorts by ascending rank, so ranks 3, 1, 2 become 1, 2, 3, and the returned list
            // follows this order.
            topApps.sortWith(
                Comparator { o, o1 ->
                    compareValues(
                        o.rank,
                        o1.rank
                    )
                },
            )
        }
        val topAppList = getTopAppInfoList(topApps, workspaceAppsMapping)
        appPairList = ArrayList(topAppList.map { Pair<ItemInfo, Any>(it, null) })
        return topAppList
    }

    private fun getTopAppInfoList(
        topAppsConfig: Array<PlusOneAppModel>?,
        appsMap: Map<String, WorkspaceItemInfo>,
    ): List<ItemInfo> {
        val topAppList = ArrayList<ItemInfo>()
        // Config entries whose package has no workspace item are dropped, and a null config gives
        // an empty list.
        topAppsConfig?.iterator()?.iterator()?.forEach { app ->
            val pkgName = app.pkgName
            if (appsMap.containsKey(pkgName)) {
                appsMap[pkgName]?.let {
                    topAppList.add(it)
                }
            }
        }
        return topAppList
    }

    private fun getTopApps(app: LauncherAppState): Array<PlusOneAppModel> {
        var jsonString = ""
        var openedStream: InputStream? = null
        try {
            val assetManager = app.context.assets
            val inputStream = assetManager.open(plusOneAppsFileName)
            openedStream = inputStream
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            jsonString = String(buffer)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            openedStream?.close()
        }
        return if (jsonString.length > 0) {
            // Parsing is outside the try, so malformed JSON throws here instead of falling back to
            // an empty array.
            val gson = Gson()
            gson.fromJson(jsonString, Array<PlusOneAppModel>::class.java)
        } else {
            arrayOf<PlusOneAppModel>()
        }
    }

    private fun getWorkSpaceAppsMapping(appsList: List<ItemInfo>): Map<String, WorkspaceItemInfo> {
        val workSpaceAppItemInfoList = ArrayList<ItemInfo>()
        appsList.iterator().forEach { item ->
            if (item is WorkspaceItemInfo) {
                item.title.toString()
                item.intent.component?.packageName
                workSpaceAppItemInfoList.add(item)
            }
        }
        val allJavaAppItemInfoList = workSpaceAppItemInfoList
        return allJavaAppItemInfoList.associate {
            // The key is the component's package, or the intent's package if there is no
            // component. When both are null the key is the string "null", and when items share a
            // key, associate keeps the last one.
            val pkgName = (it.intent.component?.packageName ?: it.intent.`package`).toString()
            pkgName to (it as WorkspaceItemInfo)
        }
    }
}
