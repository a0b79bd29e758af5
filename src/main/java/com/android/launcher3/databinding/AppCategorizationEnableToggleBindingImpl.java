/*
 * Concrete binding for the enable-toggle layout. It locates seven views by index, links in the
 * included switch binding, and records in a dirty-flag word whether a rebind is due.
 * executeBindings evaluates nothing of its own: it clears the flags and runs the included
 * binding's pending work. invalidateAll and hasPendingBindings likewise reach into includeSwitch,
 * so the outer binding and the switch binding stay in step.
 */
package com.android.launcher3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.preference.internal.PreferenceImageView;

import com.android.launcher3.R;

public final class AppCategorizationEnableToggleBindingImpl extends AppCategorizationEnableToggleBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    // Seven slots: 0 is the root, 1 the widget frame that holds the include, 2 the included
    // binding, and 3 to 6 the ID-mapped views listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, 
        new String[] {"preference_switch_widget"},
        new int[] {2},
        new int[] {R.layout.preference_switch_widget});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon_frame, 3);
    sViewsWithIds.put(android.R.id.icon, 4);
    sViewsWithIds.put(android.R.id.title, 5);
    sViewsWithIds.put(android.R.id.summary, 6);
  }

  /**
   * Bit 0x1 marks a change reported by the included binding and bit 0x2 a full invalidation; the
   * starting value of -1 keeps every bit set until the first pass.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public AppCategorizationEnableToggleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private AppCategorizationEnableToggleBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Local field count 1 is the included binding, observed as local field 0. Arguments are picked
    // by slot, for example title is bindings[5] because android.R.id.title maps to 5.
    super(bindingComponent, root, 1, (PreferenceImageView) bindings[4], (LinearLayout) bindings[3], (PreferenceSwitchWidgetBinding) bindings[2], (TextView) bindings[6], (TextView) bindings[5], (LinearLayout) bindings[1]
        );
    setContainedBinding(this.includeSwitch);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root and the widget frame are found by binding tag rather than by ID, so their tags are
    // cleared once they have been mapped.
    this.mboundView0.setTag(null);
    this.widgetFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Invalidating the included binding as well means that executeBindingsOn refreshes its views
    // on the next pass, not only this binding's.
    includeSwitch.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includeSwitch.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeSwitch((PreferenceSwitchWidgetBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeIncludeSwitch(PreferenceSwitchWidgetBinding IncludeSwitch, int fieldId) {
    // 0 means any property of the included binding changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeSwitch.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(includeSwitch);
  }
}
