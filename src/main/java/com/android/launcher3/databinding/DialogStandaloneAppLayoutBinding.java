/*
 * Holds typed references to the four views of dialog_standalone_app_layout: one AppCompatImageView
 * and three AppCompatTextViews named title, yesBtn and noBtn. Instances come from the inflate
 * factories, which build the view tree, or from bind, which wraps an existing one. The forms
 * without a component argument forward to their deprecated twins with the default binding
 * component.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public abstract class DialogStandaloneAppLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView flavorIconView;

  @NonNull
  public final AppCompatTextView noBtn;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView yesBtn;

  /**
   * Stores the references in alphabetical parameter order, which differs from layout order;
   * DialogStandaloneAppLayoutBindingImpl reorders its mapped array to match.
   */
  public DialogStandaloneAppLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView flavorIconView, AppCompatTextView noBtn,
      AppCompatTextView title, AppCompatTextView yesBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flavorIconView = flavorIconView;
    this.noBtn = noBtn;
    this.title = title;
    this.yesBtn = yesBtn;
  }

  /**
   * Builds a new tree from the layout and attaches it to root only when attachToRoot is true.
   */
  @NonNull
  public static DialogStandaloneAppLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStandaloneAppLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStandaloneAppLayoutBinding>inflateInternal(inflater, R.layout.dialog_standalone_app_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no layout parameters come from a container.
   */
  @NonNull
  public static DialogStandaloneAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStandaloneAppLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogStandaloneAppLayoutBinding>inflateInternal(inflater, R.layout.dialog_standalone_app_layout, null, false, component);
  }

  /**
   * Expects the root view of an inflated dialog_standalone_app_layout.
   */
  public static DialogStandaloneAppLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStandaloneAppLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base-class result to this binding type.
    return (DialogStandaloneAppLayoutBinding)bind(component, view, R.layout.dialog_standalone_app_layout);
  }
}
