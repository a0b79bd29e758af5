/*
 * Keeps a process-wide cached list of launchable installed apps, built on a background executor
 * and handed to callers. getLocalApps returns the cache at once. The first call starts a refresh
 * and returns an empty list, and a forced call starts one unless the last sync was under five
 * seconds ago. refreshApps holds a one-permit semaphore and submits a task that waits up to a
 * minute for getInstalledApps, then swaps the result into the shared list under its monitor.
 * getInstalledApps lists LauncherApps activities for the current user, drops this app, home-screen
 * apps and entries without a launch intent, then appends the browser and SMS overrides from
 * SearchPreferences.
 */
package com.brasavia.android.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.UserHandle;
import android.util.Log;

import com.brasavia.android.http.Executor;
import com.brasavia.android.models.LocalApp;
import com.brasavia.android.utils.SearchPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.Semaphore;

public class LocalApps {

    private static final String TAG = "##" + LocalApps.class.getSimpleName();

    /**
     * Eager singleton; the cached list and sync time below are shared by every caller through it.
     */
    private static final LocalApps sInstance = new LocalApps();

    /**
     * The permit is held across threads: taken in refreshApps and released by the background
     * task, so only one refresh runs at a time.
     */
    private final Semaphore mRefreshPermit = new Semaphore(1);
    /**
     * Created once in refreshApps and afterwards only cleared and refilled, never reassigned.
     * Callers holding the returned reference therefore see later refreshes, and it stays one
     * stable lock object.
     */
    private List<LocalApp> mLocalApps;
    /**
     * Set on the executor thread when a scan in getInstalledApps finishes.
     */
    private Date mLastSync;

    public static LocalApps getInstance() {
        return sInstance;
    }

    private LocalApps() {
    }

    public List<LocalApp> getLocalApps(Context context) {
        return getLocalApps(context, false);
    }

    /**
     * Get the list of installed apps.
     *
     * @return the list of apps
     */
    public List<LocalApp> getLocalApps(Context context, boolean isForced) {
        if (isForced) {
            // Avoid getting local apps frequently.
            if (mLastSync != null) {
                // Whole seconds since the last sync: 4.9 s truncates to 4 and returns the cache,
                // while 5.2 s gives 5 and triggers a refresh.
                long timeDiff = (new Date().getTime() - mLastSync.getTime()) / 1000L;
                long minTimeDiff = 5;
                if (timeDiff < minTimeDiff && mLocalApps != null) {
                    return mLocalApps;
                }
            }
            // The refresh runs asynchronously, so this returns the current list, which may still
            // hold old contents or be empty, not the fresh result.
            refreshApps(context);
            return mLocalApps;
        }

        if (mLocalApps == null) {
            refreshApps(context);
            // On the first call the refresh has only been submitted, so a new empty list is
            // returned instead of the not-yet-filled cache.
            return new ArrayList<>();
        }
        //checking override application data exist or not
        synchronized (mLocalApps) {
            // Re-adds the browser and SMS overrides in case they were set after the last refresh;
            // contains relies on LocalApp.equals to avoid adding duplicates.
            LocalApp browserApp = SearchPreferences.get().getBrowserApp();
            if (browserApp != null && !mLocalApps.contains(browserApp))
                mLocalApps.add(browserApp);

            LocalApp smsApp = SearchPreferences.get().getSmsApp();
            if (smsApp != null && !mLocalApps.contains(smsApp))
                mLocalApps.add(smsApp);
        }
        return mLocalApps;
    }

    private void refreshApps(final Context context) {
        // While a refresh is in flight it holds the permit, so overlapping calls return at once
        // instead of queuing a second scan.
        if (!mRefreshPermit.tryAcquire()) {
            return;
        }
        // Created before the task is submitted, so callers and the worker share one list object to
        // synchronize on.
        if (mLocalApps == null) {
            mLocalApps = new ArrayList<>();
        }

        final LocalApps apps = this;
        Executor.get().submit(() -> {
            try {
                // Blocks this executor thread for up to one minute on the inner scan; on timeout,
                // failure or interrupt the cache is left unchanged.
                List<LocalApp> installedApps = apps.getInstalledApps(context).get(1, TimeUnit.MINUTES);
                if (installedApps != null) {
                    synchronized (apps.mLocalApps) {
                        apps.mLocalApps.clear();
                        apps.mLocalApps.addAll(installedApps);
                    }
                }
            } catch (InterruptedException | ExecutionException | TimeoutException e) {
            }
            // Released after the try/catch, so the next refresh can start whether or not the scan
            // succeeded.
            apps.mRefreshPermit.release();
        });
    }

    private Future<List<LocalApp>> getInstalledApps(Context context) {

        final LocalApps apps = this;

        return Executor.get().submit(() -> {
            //get the default launcher apps
            Set<String> launcherApps = apps.getLauncherApps(context);

            //Used to get profile for multiple accounts
            UserHandle profile = android.os.Process.myUserHandle();
            // Passing null as the package asks for every launchable activity, limited to the
            // calling process's own user profile.
            LauncherApps launcher = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            //In this list we will store the new apps for the selected user ID.
            List<LauncherActivityInfo> launcherActivities = launcher.getActivityList(null, profile);
            // Local list that shadows the field; the field changes only when refreshApps copies
            // this result in.
            List<LocalApp> mLocalApps = new ArrayList<>();

            for (LauncherActivityInfo application: launcherActivities) {
                try {
                    // Excludes this app itself and any package getLauncherApps reports as a
                    // home-screen app.
                    if (apps.isOurPackage(application.getApplicationInfo().packageName)
                            || application == null || launcherApps.contains(application.getApplicationInfo().packageName)) {
                        continue;
                    }
                    // Packages with no launch intent are dropped even though LauncherApps listed
                    // an activity for them.
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(application.getApplicationInfo().packageName);
                    if (launchIntent == null) { // skip app such as stk
                        continue;
                    }
                    LocalApp app = new LocalApp();
                    app.setName(application.getLabel().toString());
                    app.setPackageName(application.getApplicationInfo().packageName);
                    app.setLaunchIntent(launchIntent);
                    mLocalApps.add(app);
                } catch (Exception e) {
                    // A failing entry is logged and skipped, so the rest of the list is still
                    // built.
                    Log.e(TAG, "exception in adding installed apps: " + e.getMessage());
                }
            }
            //checking override package data exist or not
            LocalApp browserApp = SearchPreferences.get().getBrowserApp();
            // The overrides are appended after the scan, so they appear even when the scan did not
            // produce them.
            if (browserApp != null && !mLocalApps.contains(browserApp))
                mLocalApps.add(browserApp);

            LocalApp smsApp = SearchPreferences.get().getSmsApp();
            if (smsApp != null && !mLocalApps.contains(smsApp))
                mLocalApps.add(smsApp);

            // Stamped only when a scan completes, so the five-second throttle in getLocalApps
            // counts from the last finished scan.
            apps.mLastSync = new Date();
            return mLocalApps;
        });
    }

    private Set<String> getLauncherApps(Context context){
        Set<String> launcherApps = new HashSet<>();
        // Home-screen packages named in this remote-config string are left out of the set, so they
        // stay in the app list. The test is a substring match against the whole string.
        String packages = SearchPreferences.get().getStringRemoteConfig("settings_app_packages");
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // ACTION_MAIN with CATEGORY_HOME resolves to apps that can act as a home screen.
            intent.addCategory(Intent.CATEGORY_HOME);

            for(ResolveInfo resolveInfo : pm.queryIntentActivities(intent, 0)) {
                if (!packages.contains(resolveInfo.activityInfo.packageName))
                    launcherApps.add(resolveInfo.activityInfo.packageName);
            }
        } catch (Exception e) {
            // On any failure, including a null config string, the set gathered so far is returned,
            // possibly empty.
            Log.e(TAG, "error fetching launcher apps: " + e.getMessage());
        }
        return launcherApps;
    }

    private boolean isOurPackage(String packageName) {
        // Substring match, so any package whose name merely contains the application id also
        // counts as this app.
        return packageName.contains("com.welrovan.android") || packageName.contains(SearchPreferences.get().getApplicationId());
    }
}
