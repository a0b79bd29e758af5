/*
 * Wraps the delete-option cell layout, exposing only its popupMainView LinearLayout. It provides
 * static inflate and bind methods keyed to R.layout.cell_delete_option. The shorter overloads fill
 * in DataBindingUtil's default component, and all paths return the binding the library creates for
 * this layout.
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

public abstract class CellDeleteOptionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout popupMainView;

  /**
   * Only popupMainView is stored here; the outer CardView is kept privately by the subclass.
   */
  public CellDeleteOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout popupMainView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popupMainView = popupMainView;
  }

  @NonNull
  public static CellDeleteOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellDeleteOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root attachment follows LayoutInflater: the hierarchy is added to root only when
    // attachToRoot is true and root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellDeleteOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellDeleteOptionBinding>inflateInternal(inflater, R.layout.cell_delete_option, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CellDeleteOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellDeleteOptionBinding>inflateInternal(inflater, R.layout.cell_delete_option, null, false, component);
  }

  public static CellDeleteOptionBinding bind(@NonNull View view) {
    // Use this for a view already inflated from cell_delete_option; the result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellDeleteOptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellDeleteOptionBinding)bind(component, view, R.layout.cell_delete_option);
  }
}
