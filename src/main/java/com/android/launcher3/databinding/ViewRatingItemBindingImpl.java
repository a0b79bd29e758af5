/*
 * Binds the rating item layout's views to fields and keeps an included feedback-option layout in
 * step with it, with no binding expressions of its own. The static tables tell the base mapper
 * where each view lands in a 21-slot array: slot 0 is the root layout, slot 1 the included
 * layout's binding, and slots 2 to 20 the views looked up by id. A two-bit dirty mask, guarded by
 * locking on this object, records either a full invalidation or a change reported by the included
 * binding. executeBindings clears the mask and passes the work on to the included binding.
 */
package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.launcher3.R;

public final class ViewRatingItemBindingImpl extends ViewRatingItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every slot index used below, 0 through 20, must stay under this size, which is the same
        // 21 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        // Within the slot-0 view, the include is inflated from R.layout.feedback_option_view and
        // its binding is stored at slot 1, which the constructor casts to
        // FeedbackOptionViewBinding.
        sIncludes.setIncludes(0, 
            new String[] {"feedback_option_view"},
            new int[] {1},
            new int[] {R.layout.feedback_option_view});
        // Each value is the slot the constructor reads; for example, R.id.rating_bar lands in slot
        // 4 and is passed on as the AppCompatRatingBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appIcon, 2);
        sViewsWithIds.put(R.id.iv_close_rating, 3);
        sViewsWithIds.put(R.id.rating_bar, 4);
        sViewsWithIds.put(R.id.introAnimation, 5);
        sViewsWithIds.put(R.id.closeBtn, 6);
        sViewsWithIds.put(R.id.rating_title, 7);
        sViewsWithIds.put(R.id.description, 8);
        sViewsWithIds.put(R.id.tv_awful, 9);
        sViewsWithIds.put(R.id.startRef, 10);
        sViewsWithIds.put(R.id.tv_brilliant, 11);
        sViewsWithIds.put(R.id.group, 12);
        sViewsWithIds.put(R.id.barrier, 13);
        sViewsWithIds.put(R.id.actionViews, 14);
        sViewsWithIds.put(R.id.binaryChoice0, 15);
        sViewsWithIds.put(R.id.iv_dislike, 16);
        sViewsWithIds.put(R.id.tv_dislike, 17);
        sViewsWithIds.put(R.id.iv_like, 18);
        sViewsWithIds.put(R.id.tv_like, 19);
        sViewsWithIds.put(R.id.binaryChoice1or2, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewRatingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ViewRatingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, meaning one watched field, the included binding, as
        // local field 0. The casts follow the base constructor's parameter order, so pairing a
        // slot with the wrong type throws ClassCastException here.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (com.android.launcher3.databinding.FeedbackOptionViewBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            );
        // includeFeedBackOption is assigned by the base constructor from slot 1, so this call has
        // to come after super.
        setContainedBinding(this.includeFeedBackOption);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind, and replaces the all-ones starting value of mDirtyFlags with
        // 0x2.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is plain assignment, not OR, so a pending 0x1 from the included binding is
                // dropped, because the full invalidation covers it.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own state, which this mask does not track, so it is
        // invalidated separately.
        includeFeedBackOption.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this mask is clear, work can still be pending in the included binding.
        if (includeFeedBackOption.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is never stored, and true comes back for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeFeedBackOption.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only local field 0, the included binding, is handled; any other id returns false and
        // leaves the mask as it was.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeFeedBackOption((com.android.launcher3.databinding.FeedbackOptionViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeFeedBackOption(FeedbackOptionViewBinding IncludeFeedBackOption, int fieldId) {
        // Field id 0 sets bit 0x1; for example, a mask of 0x2 becomes 0x3 and the method returns
        // true. Any other field id returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The mask is cleared before forwarding, so a flag raised while the included binding
            // runs stays set for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeFeedBackOption);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeFeedBackOption
        flag 1 (0x2L): null
    flag mapping end*/
}
