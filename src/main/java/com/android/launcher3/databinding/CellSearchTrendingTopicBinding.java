/*
 * Wraps the trending-topic search cell layout as a binding object. Its final fields give direct
 * access to two image views, the topic's ConstraintLayout and its text view. The inflate overloads
 * without a component supply DataBindingUtil.getDefaultComponent() and forward to the overloads
 * that pass R.layout.cell_search_trending_topic to ViewDataBinding.inflateInternal. bind attaches
 * to an existing view and casts the binding it finds.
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

public abstract class CellSearchTrendingTopicBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView trendingIcon;

  @NonNull
  public final ConstraintLayout trendingTopic;

  @NonNull
  public final AppCompatTextView tvTopic;

  /**
   * The subclass supplies the four views already cast; this class stores them once and never
   * reassigns them.
   */
  public CellSearchTrendingTopicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView icon, AppCompatImageView trendingIcon,
      ConstraintLayout trendingTopic, AppCompatTextView tvTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.trendingIcon = trendingIcon;
    this.trendingTopic = trendingTopic;
    this.tvTopic = tvTopic;
  }

  @NonNull
  public static CellSearchTrendingTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the component overload below, which inflates with a null root and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellSearchTrendingTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellSearchTrendingTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root's layout params are applied but the
    // view is not added.
    return ViewDataBinding.<CellSearchTrendingTopicBinding>inflateInternal(inflater, R.layout.cell_search_trending_topic, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CellSearchTrendingTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root leaves the view parentless, so the caller must add it to a container.
    return ViewDataBinding.<CellSearchTrendingTopicBinding>inflateInternal(inflater, R.layout.cell_search_trending_topic, null, false, component);
  }

  public static CellSearchTrendingTopicBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellSearchTrendingTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout's id, and its result is narrowed to this type.
    return (CellSearchTrendingTopicBinding)bind(component, view, R.layout.cell_search_trending_topic);
  }
}
