package com.android.launcher3;

/** A shortcut or app icon placed on the workspace. */
public class WorkspaceItemInfo extends ItemInfo {
}
