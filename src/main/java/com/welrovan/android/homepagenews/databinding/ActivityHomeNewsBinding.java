/*
 * Binds the activity_home_news layout: a ViewPager2 of news pages with previous and next arrows
 * and an IndicatorView, a shimmer placeholder, and a no-network panel with an image and a retry
 * text. inflate builds the tree and hands it to bind, which resolves nine children by id in
 * declaration order and returns a binding only when every one is present.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welrovan.android.homepagenews.R;
import com.welrovan.android.homepagenews.utils.CustomFontTextView;
import com.zhpan.indicator.IndicatorView;

public final class ActivityHomeNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView customFontTextView;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivNoNetwork;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final ViewPager2 newsPager;

  @NonNull
  public final ConstraintLayout noNetworkLayout;

  @NonNull
  public final CustomFontTextView retry;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Despite the name, this is an IndicatorView, not a Material TabLayout, so TabLayout methods are
   * not available on it.
   */
  @NonNull
  public final IndicatorView tabLayout;

  private ActivityHomeNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView customFontTextView, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatImageView ivNoNetwork, @NonNull AppCompatImageView ivPrevious,
      @NonNull ViewPager2 newsPager, @NonNull ConstraintLayout noNetworkLayout,
      @NonNull CustomFontTextView retry, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull IndicatorView tabLayout) {
    this.rootView = rootView;
    this.customFontTextView = customFontTextView;
    this.ivNext = ivNext;
    this.ivNoNetwork = ivNoNetwork;
    this.ivPrevious = ivPrevious;
    this.newsPager = newsPager;
    this.noNetworkLayout = noNetworkLayout;
    this.retry = retry;
    this.shimmerLayout = shimmerLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the addView below does, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_home_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block ends either in the return inside it or by a break that jumps to the error
    // lines after it.
    missingId: {
      id = R.id.customFontTextView;
      CustomFontTextView customFontTextView = rootView.findViewById(id);
      if (customFontTextView == null) {
        break missingId;
      }

      id = R.id.iv_next;
      AppCompatImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_no_network;
      AppCompatImageView ivNoNetwork = rootView.findViewById(id);
      if (ivNoNetwork == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      AppCompatImageView ivPrevious = rootView.findViewById(id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.news_pager;
      // A ViewPager2 is required; a view with this id of another class throws ClassCastException
      // at this assignment instead of being reported missing.
      ViewPager2 newsPager = rootView.findViewById(id);
      if (newsPager == null) {
        break missingId;
      }

      id = R.id.no_network_layout;
      ConstraintLayout noNetworkLayout = rootView.findViewById(id);
      if (noNetworkLayout == null) {
        break missingId;
      }

      id = R.id.retry;
      CustomFontTextView retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = rootView.findViewById(id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      IndicatorView tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // All nine lookups succeeded; they are passed by position, so the argument order must match
      // the constructor's parameter order.
      return new ActivityHomeNewsBinding((ConstraintLayout) rootView, customFontTextView, ivNext,
          ivNoNetwork, ivPrevious, newsPager, noNetworkLayout, retry, shimmerLayout, tabLayout);
    }
    // id holds the first lookup that failed, so later missing views stay unreported until this one
    // is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
