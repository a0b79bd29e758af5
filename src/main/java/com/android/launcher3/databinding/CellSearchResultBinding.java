/*
 * Wraps the search-result cell layout as a binding object. Its final fields give direct access to
 * two image views, a suggestion text view and a plain View. Callers either inflate a fresh copy or
 * bind to an existing view; both paths go through ViewDataBinding with
 * R.layout.cell_search_result. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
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

public abstract class CellSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatTextView tvSuggestion;

  @NonNull
  public final View view;

  /**
   * The subclass passes the views in, already cast; this class only keeps them.
   */
  public CellSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatImageView iconStart, AppCompatTextView tvSuggestion,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.iconStart = iconStart;
    this.tvSuggestion = tvSuggestion;
    this.view = view;
  }

  @NonNull
  public static CellSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the component overload below with the default component: no parent,
    // not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is also added to that root.
    return ViewDataBinding.<CellSearchResultBinding>inflateInternal(inflater, R.layout.cell_search_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CellSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root leaves the view detached with no layout params taken from a parent.
    return ViewDataBinding.<CellSearchResultBinding>inflateInternal(inflater, R.layout.cell_search_result, null, false, component);
  }

  public static CellSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the shared ViewDataBinding lookup keyed by this layout's id and casts the result to
    // this type.
    return (CellSearchResultBinding)bind(component, view, R.layout.cell_search_result);
  }
}
