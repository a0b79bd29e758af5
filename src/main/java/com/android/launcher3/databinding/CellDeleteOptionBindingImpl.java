/*
 * Concrete delete-option binding. It maps two views by index, the CardView root at 0 and
 * popupMainView at 1. Pending work is tracked in a dirty-flag word that executeBindings simply
 * clears, since no expressions are evaluated.
 */
package com.android.launcher3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public final class CellDeleteOptionBindingImpl extends CellDeleteOptionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.popupMainView, 1);
  }

  /**
   * -1 marks everything dirty until the first pass; invalidateAll sets 0x1 and executeBindings
   * resets the value to 0.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final CardView mboundView0;

  public CellDeleteOptionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CellDeleteOptionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // With no observed local fields, onFieldChange never marks anything dirty.
    super(bindingComponent, root, 0, (LinearLayout) bindings[1]
        );
    this.mboundView0 = (CardView) bindings[0];
    // The root's plain tag is cleared once mapped; setRootTag then records the binding on the root
    // separately.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
