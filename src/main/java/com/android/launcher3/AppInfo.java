/*
 * An installed launchable activity for one user profile: its component, title, launch intent and
 * whether that profile is paused. It can turn itself into a component-and-user key or into a fresh
 * home-screen shortcut.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.os.Process;
import android.os.UserHandle;

import com.android.launcher3.util.ComponentKey;

/** An installed app that the launcher can start. */
public class AppInfo extends ItemInfo {
    public final ComponentName componentName;
    /**
     * Defaults to the current process's user; the LauncherActivityInfo constructor overwrites it
     * with the given profile.
     */
    public UserHandle user = Process.myUserHandle();
    /** The app's profile is paused (work profile in quiet mode). */
    public boolean isDisabled;

    public AppInfo(LauncherActivityInfo info, UserHandle user, boolean quietModeEnabled) {
        // Delegates first so the launch intent is built from the component before user and paused
        // state are set.
        this(info.getComponentName(), info.getLabel());
        this.user = user;
        this.isDisabled = quietModeEnabled;
    }

    public ComponentKey toComponentKey() {
        return new ComponentKey(componentName, user);
    }

    public AppInfo(ComponentName componentName, CharSequence title) {
        this.componentName = componentName;
        this.title = title;
        // A MAIN intent in the LAUNCHER category aimed straight at the component, the same form a
        // launcher uses to start an app.
        this.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(componentName);
    }

    public WorkspaceItemInfo makeWorkspaceItem() {
        WorkspaceItemInfo item = new WorkspaceItemInfo();
        item.title = title;
        // Only the title and a copy of the launch intent are carried over, so later edits to the
        // shortcut's intent leave this app's intent unchanged.
        item.intent = new Intent(intent);
        return item;
    }
}
