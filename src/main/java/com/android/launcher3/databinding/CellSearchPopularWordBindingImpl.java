/*
 * Binds one popular-word row: a five-slot array holds the root constraint layout, two image views,
 * the word's text view and a plain view, cast in the order the parent constructor takes them. The
 * binding keeps no data of its own. A dirty flag, raised by invalidateAll and cleared by
 * executeBindings, is all hasPendingBindings checks to tell whether a rebind is due.
 */
package com.android.launcher3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public final class CellSearchPopularWordBindingImpl extends CellSearchPopularWordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;static {
    sViewsWithIds = new SparseIntArray();
    // Each number is that view's slot; slot 0 is the root, which needs no entry here.
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.trendingIcon, 2);
    sViewsWithIds.put(R.id.tvPopularWord, 3);
    sViewsWithIds.put(R.id.view, 4);
  }

  private long mDirtyFlags = -1L;

  public CellSearchPopularWordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 is the slot count: the root plus the four views with ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CellSearchPopularWordBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The root, slot 0, goes second because the parent constructor lists the first icon before the
    // layout.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.view.View) bindings[4]
        );
    this.popularWord.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id, so no caller sees a variable refused, though nothing is kept.
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Nothing is copied into the views; clearing the flag ends the pending state.
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
