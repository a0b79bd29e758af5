/*
 * Holds typed references to the three views of the app icon cell layout: a RelativeLayout
 * container, an icon image and a label. inflate builds a fresh hierarchy from
 * R.layout.app_icon_cell, and bind attaches to a hierarchy that already exists. The overloads that
 * lack a component argument forward DataBindingUtil's default component.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public abstract class AppIconCellBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout androidCustomGridviewLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView iconLabel;

  /**
   * Stores the located views; the base constructor records the root and the number of tracked
   * local fields.
   */
  public AppIconCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout androidCustomGridviewLayout, ImageView iconImage, TextView iconLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.androidCustomGridviewLayout = androidCustomGridviewLayout;
    this.iconImage = iconImage;
    this.iconLabel = iconLabel;
  }

  /**
   * Parentless inflation, with the same result as the three-argument overload called with a null
   * root and attachToRoot false.
   */
  @NonNull
  public static AppIconCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppIconCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppIconCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppIconCellBinding>inflateInternal(inflater, R.layout.app_icon_cell, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AppIconCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppIconCellBinding>inflateInternal(inflater, R.layout.app_icon_cell, null, false, component);
  }

  /**
   * The view must come from app_icon_cell, because the result is cast to this type.
   */
  public static AppIconCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppIconCellBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppIconCellBinding)bind(component, view, R.layout.app_icon_cell);
  }
}
