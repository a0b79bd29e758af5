/*
 * Concrete binding for the sidebar intro layout, which has no variables or bound expressions. The
 * constructor asks ViewDataBinding.mapBindings to collect 14 views into an array, casts each slot
 * into the superclass constructor, then tags the root and schedules a rebind. A single dirty flag,
 * guarded by this object's lock, is the only state: invalidateAll sets it and executeBindings
 * clears it.
 */
package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.launcher3.R;

public final class ActivitySidebarIntroBindingImpl extends ActivitySidebarIntroBinding  {

    /**
     * No included layouts are declared, so sIncludes stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the array that mapBindings fills. Slot 0 is the root;
        // ids take slots 1 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, widgetPreview goes into slot 1, which the private constructor casts to
        // FrameLayout, and ivIcon goes into slot 6, cast to ImageView.
        sViewsWithIds.put(R.id.widgetPreview, 1);
        sViewsWithIds.put(R.id.widgetIntroLayout, 2);
        sViewsWithIds.put(R.id.widgetPreviewTitle, 3);
        sViewsWithIds.put(R.id.widgetPreviewSubTitle, 4);
        sViewsWithIds.put(R.id.rlNotch, 5);
        sViewsWithIds.put(R.id.ivIcon, 6);
        sViewsWithIds.put(R.id.notchLootie, 7);
        sViewsWithIds.put(R.id.rlNotchIntroLayout, 8);
        sViewsWithIds.put(R.id.rlNotchTitle, 9);
        sViewsWithIds.put(R.id.rlNotchSubTitle, 10);
        sViewsWithIds.put(R.id.lottieView, 11);
        sViewsWithIds.put(R.id.tvHi, 12);
        sViewsWithIds.put(R.id.tvContent, 13);
    }

    public ActivitySidebarIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 sizes the bindings array: the root in slot 0 plus the 13 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySidebarIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by index in the order the superclass constructor takes its views.
        // Passing 0 for the local field count matches this binding observing no objects.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the tag that the layout put on the root for mapBindings, once it has been read.
        this.clParent.setTag(null);
        // Stores this binding on the root view so a later bind on that view can find it.
        setRootTag(root);
        // Field initializers run before this constructor body, so mDirtyFlags starts with all bits
        // set and this call brings it down to 0x1 before requesting a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is needed because the layout has no variables; any nonzero value
                // means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so a rebind only clears the flag, and
            // hasPendingBindings stays false until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
