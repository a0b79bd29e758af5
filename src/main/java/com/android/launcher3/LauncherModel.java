package com.android.launcher3;

import android.os.HandlerThread;
import android.os.Looper;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/** The home screen's items, kept in memory. */
public class LauncherModel {
    private static HandlerThread sWorkerThread;

    private final ArrayList<ItemInfo> mWorkspaceItems = new ArrayList<>();

    /** The looper of the launcher's background thread, where icons and titles are loaded. */
    public static synchronized Looper getWorkerLooper() {
        if (sWorkerThread == null) {
            sWorkerThread = new HandlerThread("launcher-loader");
            sWorkerThread.start();
        }
        return sWorkerThread.getLooper();
    }
    private boolean mModelLoaded;

    public boolean isModelLoaded() {
        return mModelLoaded;
    }

    /** The launcher has loaded its apps. */
    public void setModelLoaded(boolean loaded) {
        mModelLoaded = loaded;
    }

    public ArrayList<ItemInfo> getWorkspaceItems() {
        return mWorkspaceItems;
    }

    public void addAndBindAddedWorkspaceItems(List<Pair<ItemInfo, Object>> itemList, boolean animated) {
        for (Pair<ItemInfo, Object> item : itemList) {
            mWorkspaceItems.add(item.first);
        }
    }
}
