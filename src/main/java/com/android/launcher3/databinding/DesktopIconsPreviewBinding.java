/*
 * Exposes the single CellLayout named workspace inside the desktop_icons_preview layout. It offers
 * the same inflate and bind factories as the other bindings here, and each non-deprecated factory
 * fills in the default binding component.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.CellLayout;
import com.android.launcher3.R;

public abstract class DesktopIconsPreviewBinding extends ViewDataBinding {
  /**
   * The only view reference; it is annotated NonNull and assigned once in the constructor.
   */
  @NonNull
  public final CellLayout workspace;

  /**
   * _localFieldCount is passed straight through; DesktopIconsPreviewBindingImpl passes 0 because
   * its layout observes no fields.
   */
  public DesktopIconsPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CellLayout workspace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.workspace = workspace;
  }

  /**
   * Builds a new desktop_icons_preview tree and adds it to root only when attachToRoot is true.
   */
  @NonNull
  public static DesktopIconsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DesktopIconsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DesktopIconsPreviewBinding>inflateInternal(inflater, R.layout.desktop_icons_preview, root, attachToRoot, component);
  }

  /**
   * Detached inflation: null root and attachToRoot false.
   */
  @NonNull
  public static DesktopIconsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DesktopIconsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DesktopIconsPreviewBinding>inflateInternal(inflater, R.layout.desktop_icons_preview, null, false, component);
  }

  /**
   * Expects the root view of an already inflated desktop_icons_preview layout.
   */
  public static DesktopIconsPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DesktopIconsPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DesktopIconsPreviewBinding)bind(component, view, R.layout.desktop_icons_preview);
  }
}
