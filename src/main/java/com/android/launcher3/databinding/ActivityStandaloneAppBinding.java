/*
 * Wraps the activity_standalone_app layout, whose only referenced view is a LinearLayout stored as
 * appContainer. The static inflate methods create the layout and the bind methods wrap one that is
 * already inflated; both go through ViewDataBinding, which builds the concrete subclass and passes
 * the container to the constructor.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public abstract class ActivityStandaloneAppBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so it points to the same LinearLayout for as long as
   * the binding exists.
   */
  @NonNull
  public final LinearLayout appContainer;

  /**
   * The first three arguments go to ViewDataBinding unchanged; appContainer is the only view this
   * binding keeps.
   */
  public ActivityStandaloneAppBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout appContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appContainer = appContainer;
  }

  @NonNull
  public static ActivityStandaloneAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless one was installed, and
    // inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStandaloneAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root. With false, root only shapes the layout params,
    // and a null root does neither.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStandaloneAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or below; inflateInternal inflates activity_standalone_app
    // and returns its binding.
    return ViewDataBinding.<ActivityStandaloneAppBinding>inflateInternal(inflater, R.layout.activity_standalone_app, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityStandaloneAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with root fixed to null and attachToRoot fixed to false.
    return ViewDataBinding.<ActivityStandaloneAppBinding>inflateInternal(inflater, R.layout.activity_standalone_app, null, false, component);
  }

  public static ActivityStandaloneAppBinding bind(@NonNull View view) {
    // The view must already be the root of an inflated activity_standalone_app tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStandaloneAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed matches this binding class.
    return (ActivityStandaloneAppBinding)bind(component, view, R.layout.activity_standalone_app);
  }
}
