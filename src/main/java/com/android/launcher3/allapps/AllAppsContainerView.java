package com.android.launcher3.allapps;

/** The launcher's app drawer, reduced to the store of its apps. */
public class AllAppsContainerView {
    private final AllAppsStore mAllAppsStore = new AllAppsStore();

    public AllAppsStore getAppsStore() {
        return mAllAppsStore;
    }
}
