/*
 * Exposes the views of the app-categorization enable toggle layout as typed fields, including a
 * nested binding for the switch widget. It also gives static entry points that either inflate that
 * layout or wrap a view already inflated from it. Every entry point ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.app_categorization_enable_toggle. The short overloads only
 * fill in DataBindingUtil's default component, and the deprecated ones take that component
 * explicitly.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.preference.internal.PreferenceImageView;

import com.android.launcher3.R;

public abstract class AppCategorizationEnableToggleBinding extends ViewDataBinding {
  @NonNull
  public final PreferenceImageView icon;

  @NonNull
  public final LinearLayout iconFrame;

  /**
   * Binding of the included switch-widget layout; that layout's own views are reached through this
   * object, not through fields here.
   */
  @NonNull
  public final PreferenceSwitchWidgetBinding includeSwitch;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout widgetFrame;

  /**
   * Subclasses pass views they have already located in the inflated hierarchy; _localFieldCount is
   * the number of observed local fields and is handed unchanged to ViewDataBinding.
   */
  public AppCategorizationEnableToggleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PreferenceImageView icon, LinearLayout iconFrame,
      PreferenceSwitchWidgetBinding includeSwitch, TextView summary, TextView title,
      LinearLayout widgetFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.iconFrame = iconFrame;
    this.includeSwitch = includeSwitch;
    this.summary = summary;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  /**
   * Standard LayoutInflater rules apply: with a non-null root and attachToRoot true, the new
   * hierarchy is added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static AppCategorizationEnableToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppCategorizationEnableToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppCategorizationEnableToggleBinding>inflateInternal(inflater, R.layout.app_categorization_enable_toggle, root, attachToRoot, component);
  }

  @NonNull
  public static AppCategorizationEnableToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppCategorizationEnableToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new root view is not attached anywhere and gets no layout
    // parameters from a container.
    return ViewDataBinding.<AppCategorizationEnableToggleBinding>inflateInternal(inflater, R.layout.app_categorization_enable_toggle, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of building a new one.
   */
  public static AppCategorizationEnableToggleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppCategorizationEnableToggleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AppCategorizationEnableToggleBinding)bind(component, view, R.layout.app_categorization_enable_toggle);
  }
}
