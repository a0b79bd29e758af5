package com.android.launcher3;

import android.os.HandlerThread;
import android.os.Looper;
import android.util.Pair;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** The home screen's items, kept in memory. */
public class LauncherModel {
    private static HandlerThread sWorkerThread;

    private final ArrayList<ItemInfo> mWorkspaceItems = new ArrayList<>();

    /** The home screen that shows the model's items. */
    public interface Callbacks {
        void bindItems(List<? extends ItemInfo> items);
    }

    private WeakReference<Callbacks> mCallbacks = new WeakReference<>(null);

    public void initialize(Callbacks callbacks) {
        mCallbacks = new WeakReference<>(callbacks);
    }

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
        ArrayList<ItemInfo> added = new ArrayList<>();
        for (Pair<ItemInfo, Object> item : itemList) {
            added.add(item.first);
        }
        mWorkspaceItems.addAll(added);
        Callbacks callbacks = mCallbacks.get();
        if (callbacks != null) {
            callbacks.bindItems(added);
        }
    }
}
