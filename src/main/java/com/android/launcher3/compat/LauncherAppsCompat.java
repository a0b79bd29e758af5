/*
 * Each getInstance call makes a new wrapper around the LauncherApps service of the application
 * context, and activity-list queries pass straight through to it.
 */
package com.android.launcher3.compat;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.UserHandle;

import java.util.List;

/** The launcher activities of installed apps, from Android's LauncherApps. */
public class LauncherAppsCompat {
    private final LauncherApps mLauncherApps;

    private LauncherAppsCompat(Context context) {
        mLauncherApps = context.getSystemService(LauncherApps.class);
    }

    public static LauncherAppsCompat getInstance(Context context) {
        return new LauncherAppsCompat(context.getApplicationContext());
    }

    /**
     * Lists the launchable activities of packageName for that user profile; a null packageName
     * makes LauncherApps list the activities of all packages.
     */
    public List<LauncherActivityInfo> getActivityList(String packageName, UserHandle user) {
        return mLauncherApps.getActivityList(packageName, user);
    }
}
