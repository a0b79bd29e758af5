/*
 * Concrete dark-theme weather card binding that locates the layout's views once and hands them to
 * the abstract parent. A static table gives each view id a slot. The public constructor lets
 * ViewDataBinding.mapBindings fill an eight-slot array from the view tree, and the private
 * constructor passes those slots to the parent and tags the root. The layout declares no variables
 * or observed fields, so the only state is mDirtyFlags, guarded by synchronized(this):
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package com.android.launcher3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public class WeatherCardDarkThemeBindingImpl extends WeatherCardDarkThemeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, which is nonzero, so the binding counts as pending until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    // Maps each view id to its slot in the bindings array; slot 0 is the root view.
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_weather, 1);
        sparseIntArray.put(R.id.ll_container_today_temp, 2);
        sparseIntArray.put(R.id.tv_temperature, 3);
        sparseIntArray.put(R.id.tv_min_max_temperature, 4);
        sparseIntArray.put(R.id.tv_weather_condition, 5);
        sparseIntArray.put(R.id.iv_precipitation, 6);
        sparseIntArray.put(R.id.tv_precipitation, 7);
    }

    public WeatherCardDarkThemeBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Eight slots: the root at 0 plus the seven ids in sViewsWithIds. sIncludes is null
        // because no layouts are included.
        this(dataBindingComponent, view, ViewDataBinding
            .mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private WeatherCardDarkThemeBindingImpl(DataBindingComponent dataBindingComponent, View view,
        Object[] bindings) {
        // Slots are matched by view, not by position. For example, slot 6 (iv_precipitation) is
        // the first view argument and slot 3 (tv_temperature) is the sixth. The 0 means no
        // observed fields.
        super(dataBindingComponent, view, 0, (ImageView) bindings[6],
            (ImageView) bindings[1], (RelativeLayout) bindings[2],
            (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[7],
            (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
