/*
 * Orders AppInfo items by their package's rank in the map; an unranked package gives null, which
 * compareValues sorts before any rank.
 */
package com.android.launcher3

class PopularAppsComparator<T>(private val popularAppsPackages: Map<String, Int>) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val index1 = popularAppsPackages[(o1 as AppInfo).componentName.packageName]
        val index2 = popularAppsPackages[(o2 as AppInfo).componentName.packageName]

        return compareValues(index1, index2)
    }
}
