/*
 * Process-wide singleton created by the first getInstance call. It holds the application context
 * plus one LauncherModel and one IconCache built from that context. Later calls ignore their
 * context argument.
 */
package com.android.launcher3;

import android.content.Context;

/** The launcher's process-wide state: its context and model. */
public class LauncherAppState {
    private static LauncherAppState sInstance;

    private final Context mContext;
    private final LauncherModel mModel = new LauncherModel();
    private final IconCache mIconCache;

    private LauncherAppState(Context context) {
        mContext = context.getApplicationContext();
        mIconCache = new IconCache(mContext);
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    /**
     * Synchronized so concurrent first calls still build a single instance.
     */
    public static synchronized LauncherAppState getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LauncherAppState(context);
        }
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }

    public LauncherModel getModel() {
        return mModel;
    }
}
