/*
 * Binds the home page layout: bind looks up twenty-nine views below a root, in a fixed order, and
 * hands them to the private constructor, which stores them in final public fields. inflate creates
 * the hierarchy, optionally adds it to a parent, then calls bind. Nothing is cached, so every
 * inflate or bind call builds a new binding whose fields point only into that one hierarchy. The
 * first id not found stops the lookups and raises a NullPointerException that names it.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.welrovan.android.homepagenews.R;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

public final class ViewHomePageNewsBinding {
  /**
   * Exposed only through getRoot; it is the very view handed to bind, cast to ConstraintLayout,
   * not any parent it was added to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * A plain ImageView, unlike btnWeather and voiceSearch, which are AppCompatImageView; code that
   * swaps these types must match the layout.
   */
  @NonNull
  public final ImageView btnToggleDrawer;

  @NonNull
  public final AppCompatImageView btnWeather;

  /**
   * A constraint Group has no children of its own; visibility set on it applies to the views it
   * references in the layout.
   */
  @NonNull
  public final Group cgWeatherInfo;

  @NonNull
  public final ConstraintLayout clWeather;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Typed as plain View, as is statusbarContainer, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View helpDividerView;

  @NonNull
  public final NavigationView navigation;

  @NonNull
  public final ConstraintLayout searchView;

  /**
   * A different object from weatherInfoShimmerLayout, found under another id, so each shimmer must
   * be started or stopped on its own.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View statusbarContainer;

  @NonNull
  public final CustomSwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvAboutUs;

  @NonNull
  public final AppCompatTextView tvHealth;

  @NonNull
  public final AppCompatTextView tvHomePageNews;

  @NonNull
  public final AppCompatTextView tvManageSources;

  @NonNull
  public final AppCompatTextView tvScience;

  @NonNull
  public final AppCompatTextView tvSettings;

  @NonNull
  public final AppCompatTextView tvSports;

  @NonNull
  public final AppCompatTextView tvSupportPage;

  @NonNull
  public final AppCompatTextView tvTechnology;

  @NonNull
  public final AppCompatTextView tvTemperature;

  @NonNull
  public final AppCompatTextView tvUSNews;

  @NonNull
  public final AppCompatTextView tvWorld;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final AppCompatImageView voiceSearch;

  @NonNull
  public final ShimmerFrameLayout weatherInfoShimmerLayout;

  /**
   * Private, so bind is the only way in; it only stores references, so every null check has
   * already run by the time it is called.
   */
  private ViewHomePageNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ImageView btnToggleDrawer,
      @NonNull AppCompatImageView btnWeather, @NonNull Group cgWeatherInfo,
      @NonNull ConstraintLayout clWeather, @NonNull ConstraintLayout container,
      @NonNull DrawerLayout drawerLayout, @NonNull View helpDividerView,
      @NonNull NavigationView navigation, @NonNull ConstraintLayout searchView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull View statusbarContainer,
      @NonNull CustomSwipeRefreshLayout swipeToRefresh, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatTextView tvAboutUs, @NonNull AppCompatTextView tvHealth,
      @NonNull AppCompatTextView tvHomePageNews, @NonNull AppCompatTextView tvManageSources,
      @NonNull AppCompatTextView tvScience, @NonNull AppCompatTextView tvSettings,
      @NonNull AppCompatTextView tvSports, @NonNull AppCompatTextView tvSupportPage,
      @NonNull AppCompatTextView tvTechnology, @NonNull AppCompatTextView tvTemperature,
      @NonNull AppCompatTextView tvUSNews, @NonNull AppCompatTextView tvWorld,
      @NonNull ViewPager2 viewpager, @NonNull AppCompatImageView voiceSearch,
      @NonNull ShimmerFrameLayout weatherInfoShimmerLayout) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.btnToggleDrawer = btnToggleDrawer;
    this.btnWeather = btnWeather;
    this.cgWeatherInfo = cgWeatherInfo;
    this.clWeather = clWeather;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.helpDividerView = helpDividerView;
    this.navigation = navigation;
    this.searchView = searchView;
    this.shimmerLayout = shimmerLayout;
    this.statusbarContainer = statusbarContainer;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
    this.tvAboutUs = tvAboutUs;
    this.tvHealth = tvHealth;
    this.tvHomePageNews = tvHomePageNews;
    this.tvManageSources = tvManageSources;
    this.tvScience = tvScience;
    this.tvSettings = tvSettings;
    this.tvSports = tvSports;
    this.tvSupportPage = tvSupportPage;
    this.tvTechnology = tvTechnology;
    this.tvTemperature = tvTemperature;
    this.tvUSNews = tvUSNews;
    this.tvWorld = tvWorld;
    this.viewpager = viewpager;
    this.voiceSearch = voiceSearch;
    this.weatherInfoShimmerLayout = weatherInfoShimmerLayout;
  }

  /**
   * Returns the bound top view, never the parent given to inflate.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build layout
   * params from.
   */
  @NonNull
  public static ViewHomePageNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomePageNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root itself rather than parent, which bind
    // needs; parent is still used to create layout params.
    View root = inflater.inflate(R.layout.view_home_page_news, parent, false);
    // With attachToParent=true a null parent throws NullPointerException at addView before any
    // binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomePageNewsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can still read which lookup
    // failed.
    int id;
    // A break leaves the block at once, so lookups after the first missing view never run; if
    // several are missing, only the first in this order is reported.
    missingId: {
      // findViewById checks rootView and all its descendants, so these views may sit at any depth
      // below the root.
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btnToggleDrawer;
      ImageView btnToggleDrawer = rootView.findViewById(id);
      if (btnToggleDrawer == null) {
        break missingId;
      }

      id = R.id.btnWeather;
      AppCompatImageView btnWeather = rootView.findViewById(id);
      if (btnWeather == null) {
        break missingId;
      }

      id = R.id.cgWeatherInfo;
      // findViewById is generic and the cast happens on assignment, so a view with this id but
      // another type throws ClassCastException here instead of reaching the null check.
      Group cgWeatherInfo = rootView.findViewById(id);
      if (cgWeatherInfo == null) {
        break missingId;
      }

      id = R.id.clWeather;
      ConstraintLayout clWeather = rootView.findViewById(id);
      if (clWeather == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      // The layout id help_divider_view differs from the field name helpDividerView; renaming the
      // id in the layout means changing this lookup too.
      id = R.id.help_divider_view;
      View helpDividerView = rootView.findViewById(id);
      if (helpDividerView == null) {
        break missingId;
      }

      id = R.id.navigation;
      NavigationView navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.searchView;
      ConstraintLayout searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = rootView.findViewById(id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.statusbar_container;
      View statusbarContainer = rootView.findViewById(id);
      if (statusbarContainer == null) {
        break missingId;
      }

      // Lookups in this block match the ids as written in the layout, so swipe_to_refresh and
      // swipeToRefresh must stay in step by hand.
      id = R.id.swipe_to_refresh;
      CustomSwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Each text item from tvAboutUs through tvWorld is checked on its own; removing any one from
      // the layout makes bind throw for that id.
      id = R.id.tvAboutUs;
      AppCompatTextView tvAboutUs = rootView.findViewById(id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tvHealth;
      AppCompatTextView tvHealth = rootView.findViewById(id);
      if (tvHealth == null) {
        break missingId;
      }

      id = R.id.tvHomePageNews;
      AppCompatTextView tvHomePageNews = rootView.findViewById(id);
      if (tvHomePageNews == null) {
        break missingId;
      }

      id = R.id.tvManageSources;
      AppCompatTextView tvManageSources = rootView.findViewById(id);
      if (tvManageSources == null) {
        break missingId;
      }

      id = R.id.tvScience;
      AppCompatTextView tvScience = rootView.findViewById(id);
      if (tvScience == null) {
        break missingId;
      }

      id = R.id.tvSettings;
      AppCompatTextView tvSettings = rootView.findViewById(id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tvSports;
      AppCompatTextView tvSports = rootView.findViewById(id);
      if (tvSports == null) {
        break missingId;
      }

      id = R.id.tvSupportPage;
      AppCompatTextView tvSupportPage = rootView.findViewById(id);
      if (tvSupportPage == null) {
        break missingId;
      }

      id = R.id.tvTechnology;
      AppCompatTextView tvTechnology = rootView.findViewById(id);
      if (tvTechnology == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      AppCompatTextView tvTemperature = rootView.findViewById(id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tvUSNews;
      AppCompatTextView tvUSNews = rootView.findViewById(id);
      if (tvUSNews == null) {
        break missingId;
      }

      id = R.id.tvWorld;
      AppCompatTextView tvWorld = rootView.findViewById(id);
      if (tvWorld == null) {
        break missingId;
      }

      // The pager is found like any other view; its adapter and pages are not set up here.
      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.voice_search;
      AppCompatImageView voiceSearch = rootView.findViewById(id);
      if (voiceSearch == null) {
        break missingId;
      }

      // The last lookup: only when it succeeds has every field been found and the constructor can
      // run.
      id = R.id.weatherInfoShimmerLayout;
      ShimmerFrameLayout weatherInfoShimmerLayout = rootView.findViewById(id);
      if (weatherInfoShimmerLayout == null) {
        break missingId;
      }

      // A root of another type can pass every lookup above and still fail on this cast with
      // ClassCastException.
      return new ViewHomePageNewsBinding((ConstraintLayout) rootView, bottomNavigation,
          btnToggleDrawer, btnWeather, cgWeatherInfo, clWeather, container, drawerLayout,
          helpDividerView, navigation, searchView, shimmerLayout, statusbarContainer,
          swipeToRefresh, toolbar, tvAboutUs, tvHealth, tvHomePageNews, tvManageSources, tvScience,
          tvSettings, tvSports, tvSupportPage, tvTechnology, tvTemperature, tvUSNews, tvWorld,
          viewpager, voiceSearch, weatherInfoShimmerLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form; for example, a
    // missing tvWorld yields a message ending in id/tvWorld.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partial binding, since every field
    // is declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
