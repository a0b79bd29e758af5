package com.android.launcher3;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/** The home screen's items, kept in memory. */
public class LauncherModel {
    private final ArrayList<ItemInfo> mWorkspaceItems = new ArrayList<>();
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
