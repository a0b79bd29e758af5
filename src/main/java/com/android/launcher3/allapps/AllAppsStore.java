/*
 * Keeps the loaded apps in one map keyed by ComponentKey: setApps replaces the whole set, and
 * getApp looks one up, both under the store's lock.
 */
package com.android.launcher3.allapps;

import com.android.launcher3.AppInfo;
import com.android.launcher3.util.ComponentKey;

import java.util.HashMap;
import java.util.List;

/** The apps the launcher has loaded, by component. */
public class AllAppsStore {
    private final HashMap<ComponentKey, AppInfo> mApps = new HashMap<>();

    public synchronized void setApps(List<AppInfo> apps) {
        mApps.clear();
        for (AppInfo app : apps) {
            // When two apps share a key, only the later one stays.
            mApps.put(app.toComponentKey(), app);
        }
    }

    public synchronized AppInfo getApp(ComponentKey key) {
        return mApps.get(key);
    }
}
