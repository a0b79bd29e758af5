/*
 * Concrete binding for the same layout. The static table maps the three child ids to slots 1 to 3
 * of the array that mapBindings fills, with slot 0 holding the root container, and the private
 * constructor casts those slots into the superclass fields. The dirty flag only records whether a
 * rebind is pending: executeBindings clears it and binds no values.
 */
package com.android.launcher3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

public class CellPopularWordCountViewBindingImpl extends CellPopularWordCountViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers index the bindings array: count_text is 1, tvPopularWord is 2 and icon is 3,
     * matching the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.count_text, 1);
        sViewsWithIds.put(R.id.tvPopularWord, 2);
        sViewsWithIds.put(R.id.icon, 3);
    }

    /**
     * Starts at all ones (-1), so bindings count as pending even before invalidateAll sets the
     * flag to 1; executeBindings returns it to 0.
     */
    private long mDirtyFlags = -1L;

    public CellPopularWordCountViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the array size: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CellPopularWordCountViewBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        super(bindingComponent, root0, 0, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[1], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[2]);
        // Clears the container's tag after view lookup; setRootTag then stores this binding on the
        // root.
        this.container.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use when they
        // write it.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
