/*
 * Binds the search screen's layout: the constructor maps the root and seventeen views with ids
 * into an 18-slot array, casts each slot to the view type the parent class expects, and clears the
 * root's tag. The layout has no variables, so a dirty flag is the only binding state:
 * invalidateAll raises it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reports it. setVariable accepts any id and stores nothing.
 */
package com.android.launcher3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public final class ActivityNewSearchBindingImpl extends ActivityNewSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBgCard, 1);
    sViewsWithIds.put(R.id.appBgCardTop, 2);
    sViewsWithIds.put(R.id.cardPopularWords, 3);
    sViewsWithIds.put(R.id.cardScreenOpenRecentSearch, 4);
    sViewsWithIds.put(R.id.cardSearchResults, 5);
    sViewsWithIds.put(R.id.cardTrendingTopics, 6);
    sViewsWithIds.put(R.id.etSearch, 7);
    sViewsWithIds.put(R.id.headerLayout, 8);
    sViewsWithIds.put(R.id.loadMoreProgress, 9);
    sViewsWithIds.put(R.id.rvPopularWords, 10);
    sViewsWithIds.put(R.id.rvRecentSearches, 11);
    sViewsWithIds.put(R.id.rvSearchApp, 12);
    sViewsWithIds.put(R.id.rvSearchResults, 13);
    sViewsWithIds.put(R.id.rvTrendingTopics, 14);
    sViewsWithIds.put(R.id.searchCancel, 15);
    sViewsWithIds.put(R.id.searchView, 16);
    sViewsWithIds.put(R.id.shimmerLayout, 17);
  }

  /**
   * A nonzero value means bindings are pending; it starts at -1, and the constructor's
   * invalidateAll then sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public ActivityNewSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 is the slot count: the root plus the seventeen views listed above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ActivityNewSearchBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 0 is the count of observed fields. The casts follow the parent constructor's parameter
    // order, which is why slot 0, the root, comes seventh; a layout change that gives a view
    // another type makes its cast fail when the screen is inflated.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[1]
        , (androidx.constraintlayout.widget.Barrier) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
        , (androidx.core.widget.NestedScrollView) bindings[8]
        , (android.widget.ProgressBar) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (android.widget.RelativeLayout) bindings[16]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[17]
        );
    this.clParentSearchActivity.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // The flag is written and read only under this object's lock, so a rebind request and a
        // pending check see the same value.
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
    // Returns true for every id even though nothing is stored, so no caller sees a variable
    // refused.
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // There are no values to copy into views, so clearing the flag is all a rebind does.
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable fields, no change ever asks for a rebind.
    return false;
  }
}
