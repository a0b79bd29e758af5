/*
 * Concrete binding for the popular-word cell. It maps four views by index: the root plus three
 * views found by ID. The layout has no expressions to evaluate, so executeBindings only clears the
 * dirty-flag word. invalidateAll sets that word and schedules a rebind.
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

public final class CellAppDrawerSearchPopularWordBindingImpl extends CellAppDrawerSearchPopularWordBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.tvPopularWord, 2);
    sViewsWithIds.put(R.id.tvHintBottom, 3);
  }

  /**
   * Starting at -1 makes hasPendingBindings report true before the first executeBindings;
   * invalidateAll narrows the value to 0x1.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout mboundView0;

  public CellAppDrawerSearchPopularWordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: 0 is the ConstraintLayout root, then per sViewsWithIds 1 is icon, 2 is
    // tvPopularWord and 3 is tvHintBottom; there are no includes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CellAppDrawerSearchPopularWordBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // There are zero observed local fields. bindings[3] comes second because the parent
    // constructor lists tvHintBottom before tvPopularWord.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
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
