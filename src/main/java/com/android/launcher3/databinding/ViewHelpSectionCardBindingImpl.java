/*
 * Concrete binding for view_help_section_card that holds no variables and no observed fields, so
 * binding only clears a dirty flag. The public constructor asks mapBindings to collect the root
 * and the two id-bearing views into a three-slot array. The private constructor then casts those
 * slots into the base class fields. Constructing marks the binding dirty and requests a rebind,
 * and executeBindings clears the dirty flag under the same lock that hasPendingBindings reads it
 * with.
 */
package com.android.launcher3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public final class ViewHelpSectionCardBindingImpl extends ViewHelpSectionCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The numbers are slot indexes in the bindings array; slot 0 is reserved for the root card, so
    // the two ids use 1 and 2.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.rv_help_support_list, 2);
  }

  @NonNull
  private final com.welrovan.android.custom_view.AppCardView appCardView;

  private long mDirtyFlags = -1L;

  public ViewHelpSectionCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root plus the two views registered in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewHelpSectionCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observed fields, so onFieldChange is never given anything to react to.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.appCardView = (com.welrovan.android.custom_view.AppCardView) bindings[0];
    // Clears the plain tag mapBindings used on the root; setRootTag then stores this binding on
    // the root view for later lookups.
    this.appCardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag value 1 marks the one bit this binding uses; executeBindings resets it to 0.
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
      // The layout declares no variables, so every id is accepted and nothing is stored.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Nothing is bound, so executing only marks the binding clean, after which
        // hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }
}
