/*
 * Gives typed access to the three views of the app drawer search popular-word cell layout: an icon
 * plus the tvPopularWord and tvHintBottom texts. Static methods either inflate that layout or bind
 * to a view already built from it. Each path ends in ViewDataBinding using
 * R.layout.cell_app_drawer_search_popular_word. The shorter overloads substitute DataBindingUtil's
 * default component for the explicit one that the deprecated overloads take.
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

public abstract class CellAppDrawerSearchPopularWordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView tvHintBottom;

  @NonNull
  public final AppCompatTextView tvPopularWord;

  /**
   * The argument order is icon, tvHintBottom, tvPopularWord, which differs from the ID order the
   * subclass uses, so callers must match arguments by position.
   */
  public CellAppDrawerSearchPopularWordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView icon, AppCompatTextView tvHintBottom,
      AppCompatTextView tvPopularWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.tvHintBottom = tvHintBottom;
    this.tvPopularWord = tvPopularWord;
  }

  @NonNull
  public static CellAppDrawerSearchPopularWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellAppDrawerSearchPopularWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new hierarchy to a non-null root; false only borrows root's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellAppDrawerSearchPopularWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellAppDrawerSearchPopularWordBinding>inflateInternal(inflater, R.layout.cell_app_drawer_search_popular_word, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CellAppDrawerSearchPopularWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellAppDrawerSearchPopularWordBinding>inflateInternal(inflater, R.layout.cell_app_drawer_search_popular_word, null, false, component);
  }

  public static CellAppDrawerSearchPopularWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellAppDrawerSearchPopularWordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (CellAppDrawerSearchPopularWordBinding)bind(component, view, R.layout.cell_app_drawer_search_popular_word);
  }
}
