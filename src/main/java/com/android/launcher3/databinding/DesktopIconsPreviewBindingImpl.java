/*
 * Concrete binding for desktop_icons_preview, which has no variables and no observed fields. The
 * constructor maps the view hierarchy into an array, keeps the root DesktopIconsPreview, and
 * passes the CellLayout to the superclass. It then calls invalidateAll, which schedules
 * executeBindings through requestRebind. Rebinding only clears the dirty flag.
 */
package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.launcher3.R;

public final class DesktopIconsPreviewBindingImpl extends DesktopIconsPreviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot for mapBindings. Slot 0 holds the root, so workspace takes slot 1
     * and the array length requested below is 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.workspace, 1);
    }
    // views
    @NonNull
    private final ch.android.launcher.settings.ui.preview.DesktopIconsPreview mboundView0;

    public DesktopIconsPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DesktopIconsPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.android.launcher3.CellLayout) bindings[1]
            );
        this.mboundView0 = (ch.android.launcher.settings.ui.preview.DesktopIconsPreview) bindings[0];
        // The root's lookup tag is cleared once mapping has found it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under the instance lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, executing just marks the binding clean, and hasPendingBindings
        // then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
