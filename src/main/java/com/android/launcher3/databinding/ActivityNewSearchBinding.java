/*
 * Holds typed references to the views of the activity_new_search layout, so callers can reach its
 * search field, cancel icon, result and suggestion lists, shimmer placeholder and load-more
 * progress bar without looking up ids. An instance comes from one of the static inflate methods,
 * which inflate the layout, or from bind, which wraps a view tree that is already inflated. Both
 * routes end in ViewDataBinding, which builds a concrete subclass and passes each view into the
 * constructor. Every view field is final and set once there, so the references stay fixed for the
 * life of the binding.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Abstract because ViewDataBinding leaves methods such as executeBindings and invalidateAll
 * abstract, so every instance is a concrete subclass that supplies them; this type fixes only the
 * view fields and the static entry points.
 */
public abstract class ActivityNewSearchBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView appBgCard;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier appBgCardTop;
    @NonNull
    public final androidx.cardview.widget.CardView cardPopularWords;
    @NonNull
    public final androidx.cardview.widget.CardView cardScreenOpenRecentSearch;
    @NonNull
    public final androidx.cardview.widget.CardView cardSearchResults;
    @NonNull
    public final androidx.cardview.widget.CardView cardTrendingTopics;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clParentSearchActivity;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etSearch;
    @NonNull
    public final androidx.core.widget.NestedScrollView headerLayout;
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
    public final androidx.appcompat.widget.AppCompatImageView searchCancel;
    /**
     * Typed as RelativeLayout here, while ActivitySearchBinding declares its searchView as a
     * CardView. Code that handles both screens can therefore only use this field through a shared
     * ancestor such as ViewGroup.
     */
    @NonNull
    public final RelativeLayout searchView;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * The first three arguments go straight to ViewDataBinding. The views that follow must arrive
     * in exactly this order, because each one is stored into the field of the same name and
     * nothing checks that a view landed in the right slot.
     */
    public ActivityNewSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView appBgCard, androidx.constraintlayout.widget.Barrier appBgCardTop,
        androidx.cardview.widget.CardView cardPopularWords,
        androidx.cardview.widget.CardView cardScreenOpenRecentSearch,
        androidx.cardview.widget.CardView cardSearchResults,
        androidx.cardview.widget.CardView cardTrendingTopics,
        androidx.constraintlayout.widget.ConstraintLayout clParentSearchActivity,
        androidx.appcompat.widget.AppCompatEditText etSearch,
        androidx.core.widget.NestedScrollView headerLayout, ProgressBar loadMoreProgress,
        RecyclerView rvPopularWords, RecyclerView rvRecentSearches, RecyclerView rvSearchApp,
        RecyclerView rvSearchResults, RecyclerView rvTrendingTopics,
        androidx.appcompat.widget.AppCompatImageView searchCancel, RelativeLayout searchView,
        ShimmerFrameLayout shimmerLayout) {
        // The superclass must be set up first; Java requires super to run before any final field
        // is assigned.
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
    public static ActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which stays null unless the app has installed
        // one. The chosen overload inflates with no parent, so the layout params of the root are
        // not resolved against any container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is added to root. When it is false, root
        // only supplies layout params. A null root means neither happens.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable java.lang.Object component) {
        // Every inflate overload ends here or in the next method; the two differ only in that the
        // next one fixes root to null and attachToRoot to false.
        return ViewDataBinding.<ActivityNewSearchBinding>inflateInternal(inflater, R.layout.activity_new_search, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable java.lang.Object component) {
        // Equivalent to the previous method called with a null root and attachToRoot false, so the
        // returned root view has no parent.
        return ViewDataBinding.<ActivityNewSearchBinding>inflateInternal(inflater, R.layout.activity_new_search, null, false, component);
    }

    public static ActivityNewSearchBinding bind(@NonNull View view) {
        // Does not inflate anything: the view must already be the root of a tree inflated from
        // activity_new_search.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNewSearchBinding bind(@NonNull View view, @Nullable java.lang.Object component) {
        // The static ViewDataBinding.bind returns the base type for the given layout id, so this
        // downcast holds only because the id matches this class.
        return (ActivityNewSearchBinding)bind(component, view, R.layout.activity_new_search);
    }
}
