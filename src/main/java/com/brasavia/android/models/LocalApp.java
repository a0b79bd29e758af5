/*
 * Plain holder describing an installed app by its name, launch intent, package name, optional icon
 * resource and a launcher flag. Equality and hashing depend only on the package name, so a set or
 * map of these holds one entry per package.
 */
package com.brasavia.android.models;

import android.content.Intent;

public class LocalApp{

    private String mName;
    /**
     * Stays -1 until setCustomIcon is called.
     */
    private int    mCustomIcon = -1;
    private Intent mLaunchIntent;
    private String mPackageName;
    private boolean mIsLauncher;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setLaunchIntent(Intent launchIntent) {
        mLaunchIntent = launchIntent;
    }

    public Intent getLaunchIntent() {
        return mLaunchIntent;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public void setCustomIcon(int customIcon) {
        mCustomIcon = customIcon;
    }

    public int getCustomIcon() {
        return mCustomIcon;
    }

    public void setIsLauncher(boolean isLauncher) {
        mIsLauncher = isLauncher;
    }

    public boolean isLauncher() {
        return mIsLauncher;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) return false;
        if (!(object instanceof LocalApp)) return false;
        // An app with a null package name equals nothing, not even itself, while its hashCode is
        // 0.
        boolean result = false;
        if (mPackageName != null) {
            result = mPackageName.equals(((LocalApp) object).getPackageName());
        }
        return result;
    }

    @Override
    public int hashCode() {
        return mPackageName != null ? mPackageName.hashCode() : 0;
    }
}
