/*
 * Binds the search-result cell. The constructor maps the views into slots by id, passes four of
 * them to the base class and keeps the root ConstraintLayout privately. It then tags the root with
 * this binding and schedules a rebind. The layout has no variables, so a rebind only clears the
 * dirty flag.
 */
package com.android.launcher3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public final class CellSearchResultBindingImpl extends CellSearchResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is kept for the root; the ids fill slots 1 to 4.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iconStart, 1);
    sViewsWithIds.put(R.id.tvSuggestion, 2);
    sViewsWithIds.put(R.id.icon, 3);
    sViewsWithIds.put(R.id.view, 4);
  }

  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * Starts with all bits set; the constructor's invalidateAll call sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public CellSearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The slot count 5 covers the root plus the four ids in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CellSearchResultBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The base constructor takes icon first, but icon lives in slot 3, so the order of arguments
    // follows the constructor and not the slots.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (View) bindings[4]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the root.
    this.mboundView0.setTag(null);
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
    boolean variableSet = true;
      // There are no variables to hold, so any id is accepted and nothing is stored.
      return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Clearing the flag completes the rebind, since no view expressions exist.
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observed field triggers a rebind.
    return false;
  }
}
