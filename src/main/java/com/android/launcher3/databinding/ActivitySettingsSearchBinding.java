/*
 * Exposes the views of the activity_settings_search layout as typed final fields: a toolbar and
 * search bar around a SettingsSearchView, a PreferenceRecyclerView for results inside an
 * InsettableFrameLayout, and a layout shown when nothing matches. Instances are produced by the
 * static inflate methods, which create the tree, or by the bind methods, which wrap an existing
 * one. Both go through ViewDataBinding, which makes the concrete subclass that fills every field
 * through the constructor.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.android.launcher.settings.ui.search.SettingsSearchView;
import ch.android.launcher.views.PreferenceRecyclerView;

import com.android.launcher3.InsettableFrameLayout;
import com.android.launcher3.R;

/**
 * Left abstract so that ViewDataBinding's abstract binding methods are supplied by a concrete
 * subclass; this class defines only the fields and factories.
 */
public abstract class ActivitySettingsSearchBinding extends ViewDataBinding {
  @NonNull
  public final InsettableFrameLayout layoutResults;

  @NonNull
  public final PreferenceRecyclerView listResults;

  @NonNull
  public final LinearLayout noResultsLayout;

  @NonNull
  public final CardView searchBar;

  @NonNull
  public final FrameLayout searchBarContainer;

  @NonNull
  public final ConstraintLayout searchPanel;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final SettingsSearchView searchView;

  /**
   * The three leading arguments belong to ViewDataBinding. Each view that follows is stored into
   * the field of the same name, so the caller must pass them in this exact order.
   */
  public ActivitySettingsSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InsettableFrameLayout layoutResults, PreferenceRecyclerView listResults,
      LinearLayout noResultsLayout, CardView searchBar, FrameLayout searchBarContainer,
      ConstraintLayout searchPanel, Toolbar searchToolbar, SettingsSearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutResults = layoutResults;
    this.listResults = listResults;
    this.noResultsLayout = noResultsLayout;
    this.searchBar = searchBar;
    this.searchBarContainer = searchBarContainer;
    this.searchPanel = searchPanel;
    this.searchToolbar = searchToolbar;
    this.searchView = searchView;
  }

  @NonNull
  public static ActivitySettingsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes DataBindingUtil's default component, which stays null unless one was installed, and
    // inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only provides layout params unless attachToRoot is true, in which case the new tree is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the next method, which call inflateInternal with the
    // activity_settings_search layout.
    return ViewDataBinding.<ActivitySettingsSearchBinding>inflateInternal(inflater, R.layout.activity_settings_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes root to null and attachToRoot to false, so the returned root is detached and its
    // layout params are not resolved against any parent.
    return ViewDataBinding.<ActivitySettingsSearchBinding>inflateInternal(inflater, R.layout.activity_settings_search, null, false, component);
  }

  public static ActivitySettingsSearchBinding bind(@NonNull View view) {
    // Binds to a view already inflated from activity_settings_search instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The downcast is valid only because the layout id given matches this binding class.
    return (ActivitySettingsSearchBinding)bind(component, view, R.layout.activity_settings_search);
  }
}
