/*
 * Binds the activity_hot_topic_detail layout: a Toolbar, two ConstraintLayout containers named
 * clToolbar and searchView, a voice_search image, a Material TabLayout and a ViewPager from the
 * older androidx.viewpager package. bind checks the six children in declaration order and fails on
 * the first absent one, naming its resource; otherwise it wraps root and children in a new
 * binding.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welrovan.android.homepagenews.R;

public final class ActivityHotTopicDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clToolbar;

  /**
   * searchView is a ConstraintLayout, not an Android SearchView, so search widget methods cannot
   * be called on it through this field.
   */
  @NonNull
  public final ConstraintLayout searchView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This is the older ViewPager, unlike the ViewPager2 in the home news layout, so it takes a
   * PagerAdapter rather than a RecyclerView adapter.
   */
  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final AppCompatImageView voiceSearch;

  private ActivityHotTopicDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToolbar, @NonNull ConstraintLayout searchView,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ViewPager viewpager,
      @NonNull AppCompatImageView voiceSearch) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
    this.voiceSearch = voiceSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout_ attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching happens through addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_hot_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotTopicDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clToolbar;
      ConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.searchView;
      ConstraintLayout searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // R.id.tabLayout also names an IndicatorView in the home news layout; lookups only search
      // this root, so the shared name does not clash, but the view here must be a TabLayout or the
      // assignment throws ClassCastException.
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.voice_search;
      AppCompatImageView voiceSearch = rootView.findViewById(id);
      if (voiceSearch == null) {
        break missingId;
      }

      return new ActivityHotTopicDetailBinding((ConstraintLayout) rootView, clToolbar, searchView,
          tabLayout, toolbar, viewpager, voiceSearch);
    }
    // Reached only through a break; id names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
