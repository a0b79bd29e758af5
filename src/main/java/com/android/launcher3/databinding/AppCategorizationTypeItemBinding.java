/*
 * Gives typed access to the views of one app-categorization type item layout: a check mark, title
 * and summary texts, and a widget frame. Static inflate overloads create the layout with or
 * without a parent. The bind overloads wrap a view that was already inflated from it. Every path
 * ends in ViewDataBinding with R.layout.app_categorization_type_item, and the overloads without a
 * component pass DataBindingUtil's default one.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public abstract class AppCategorizationTypeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout widgetFrame;

  /**
   * Receives views already found by the subclass; the base class keeps the root and the count of
   * observed local fields.
   */
  public AppCategorizationTypeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView checkMark, TextView summary, TextView title,
      LinearLayout widgetFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkMark = checkMark;
    this.summary = summary;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  @NonNull
  public static AppCategorizationTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned binding's root is added to root only when attachToRoot is true and root is
    // non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppCategorizationTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppCategorizationTypeItemBinding>inflateInternal(inflater, R.layout.app_categorization_type_item, root, attachToRoot, component);
  }

  @NonNull
  public static AppCategorizationTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppCategorizationTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the root detached, with no layout parameters
    // taken from a parent.
    return ViewDataBinding.<AppCategorizationTypeItemBinding>inflateInternal(inflater, R.layout.app_categorization_type_item, null, false, component);
  }

  public static AppCategorizationTypeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppCategorizationTypeItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AppCategorizationTypeItemBinding)bind(component, view, R.layout.app_categorization_type_item);
  }
}
