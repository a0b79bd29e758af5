/*
 * Gives direct, typed access to the views of the activity_search layout: a search field with a
 * cancel icon, cards holding recent, popular, trending and result lists, an app list, a shimmer
 * placeholder and a load-more spinner. Static inflate methods create the view tree and bind
 * methods attach to one that already exists. Either way ViewDataBinding constructs the concrete
 * subclass, which hands each view to this constructor, where it is stored once in a final field.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Cannot be created directly; ViewDataBinding's abstract binding methods are implemented by a
 * concrete subclass, and this class adds only the view fields and factories.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final CardView appBgCard;

  @NonNull
  public final Barrier appBgCardTop;

  @NonNull
  public final CardView cardPopularWords;

  @NonNull
  public final CardView cardScreenOpenRecentSearch;

  @NonNull
  public final CardView cardSearchResults;

  @NonNull
  public final CardView cardTrendingTopics;

  @NonNull
  public final ConstraintLayout clParentSearchActivity;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final NestedScrollView headerLayout;

  @NonNull
  public final ProgressBar loadMoreProgress;

  @NonNull
  public final RecyclerView rvPopularWords;

  @NonNull
  public final RecyclerView rvRecentSearches;

  @NonNull
  public final RecyclerView rvSearchApp;

  @NonNull
  public final RecyclerView rvSearchResults;

  @NonNull
  public final RecyclerView rvTrendingTopics;

  @NonNull
  public final AppCompatImageView searchCancel;

  /**
   * A CardView here, unlike the RelativeLayout of the same name in ActivityNewSearchBinding, so
   * casts or setters written for one screen's searchView may not fit the other.
   */
  @NonNull
  public final CardView searchView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Parameter order is the contract with the subclass that calls this: each view is stored into
   * its same-named field, so swapping two arguments of the same type, for example two
   * RecyclerViews, would silently swap the lists.
   */
  public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView appBgCard, Barrier appBgCardTop, CardView cardPopularWords,
      CardView cardScreenOpenRecentSearch, CardView cardSearchResults, CardView cardTrendingTopics,
      ConstraintLayout clParentSearchActivity, AppCompatEditText etSearch,
      NestedScrollView headerLayout, ProgressBar loadMoreProgress, RecyclerView rvPopularWords,
      RecyclerView rvRecentSearches, RecyclerView rvSearchApp, RecyclerView rvSearchResults,
      RecyclerView rvTrendingTopics, AppCompatImageView searchCancel, CardView searchView,
      ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBgCard = appBgCard;
    this.appBgCardTop = appBgCardTop;
    this.cardPopularWords = cardPopularWords;
    this.cardScreenOpenRecentSearch = cardScreenOpenRecentSearch;
    this.cardSearchResults = cardSearchResults;
    this.cardTrendingTopics = cardTrendingTopics;
    this.clParentSearchActivity = clParentSearchActivity;
    this.etSearch = etSearch;
    this.headerLayout = headerLayout;
    this.loadMoreProgress = loadMoreProgress;
    this.rvPopularWords = rvPopularWords;
    this.rvRecentSearches = rvRecentSearches;
    this.rvSearchApp = rvSearchApp;
    this.rvSearchResults = rvSearchResults;
    this.rvTrendingTopics = rvTrendingTopics;
    this.searchCancel = searchCancel;
    this.searchView = searchView;
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to DataBindingUtil's default component, which is null unless one was set.
    // Inflation happens without a parent, so the root keeps no parent-specific layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only to build layout params. With a null root, the
    // tree is neither attached nor given those params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal does the actual inflation of the activity_search layout and returns the
    // binding of the concrete subclass for it.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with root fixed to null and attachToRoot fixed to false.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    // Expects a view already inflated from activity_search; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call returns ViewDataBinding, and the cast is valid only because the layout id
    // passed matches this binding class.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
