/*
 * Wraps the search popular-word cell layout as a binding object. Its final fields give direct
 * access to two image views, a ConstraintLayout, a text view and a plain View. Each inflate
 * overload that lacks a component supplies DataBindingUtil.getDefaultComponent() and forwards to
 * the matching overload. That overload passes R.layout.cell_search_popular_word to
 * ViewDataBinding.inflateInternal. bind instead wraps a view that is already inflated.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public abstract class CellSearchPopularWordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout popularWord;

  @NonNull
  public final AppCompatImageView trendingIcon;

  @NonNull
  public final AppCompatTextView tvPopularWord;

  @NonNull
  public final View view;

  /**
   * The subclass supplies every view, already cast to its type; all five references stay fixed for
   * the life of the binding.
   */
  public CellSearchPopularWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, ConstraintLayout popularWord, AppCompatImageView trendingIcon,
      AppCompatTextView tvPopularWord, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.popularWord = popularWord;
    this.trendingIcon = trendingIcon;
    this.tvPopularWord = tvPopularWord;
    this.view = view;
  }

  @NonNull
  public static CellSearchPopularWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the component overload below, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellSearchPopularWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellSearchPopularWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false still lets the root's layout params apply, but the
    // view is not added to it.
    return ViewDataBinding.<CellSearchPopularWordBinding>inflateInternal(inflater, R.layout.cell_search_popular_word, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CellSearchPopularWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the view gets no layout params from a parent until the caller adds it
    // somewhere.
    return ViewDataBinding.<CellSearchPopularWordBinding>inflateInternal(inflater, R.layout.cell_search_popular_word, null, false, component);
  }

  public static CellSearchPopularWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellSearchPopularWordBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding through this layout's id and narrows it to this type.
    return (CellSearchPopularWordBinding)bind(component, view, R.layout.cell_search_popular_word);
  }
}
