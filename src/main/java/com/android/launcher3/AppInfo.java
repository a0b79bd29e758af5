package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;

/** An installed app that the launcher can start. */
public class AppInfo extends ItemInfo {
    public final ComponentName componentName;

    public AppInfo(ComponentName componentName, CharSequence title) {
        this.componentName = componentName;
        this.title = title;
        this.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(componentName);
    }

    public WorkspaceItemInfo makeWorkspaceItem() {
        WorkspaceItemInfo item = new WorkspaceItemInfo();
        item.title = title;
        item.intent = new Intent(intent);
        return item;
    }
}
