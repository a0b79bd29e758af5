/*
 * A home-screen folder with a settable title and its shortcuts; each add appends to the end of the
 * contents list in call order.
 */
package com.android.launcher3;

import java.util.ArrayList;

/** A folder of workspace items. */
public class FolderInfo extends ItemInfo {
    public final ArrayList<WorkspaceItemInfo> contents = new ArrayList<>();

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void add(WorkspaceItemInfo item, boolean animate) {
        contents.add(item);
    }
}
