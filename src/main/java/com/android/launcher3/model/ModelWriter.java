package com.android.launcher3.model;

import com.android.launcher3.ItemInfo;
import com.android.launcher3.LauncherModel;

/** Writes changes of the home screen's items to the model. */
public class ModelWriter {
    private final LauncherModel mModel;

    public ModelWriter(LauncherModel model) {
        mModel = model;
    }

    public void deleteItemFromDatabase(ItemInfo item) {
        mModel.getWorkspaceItems().remove(item);
    }
}
