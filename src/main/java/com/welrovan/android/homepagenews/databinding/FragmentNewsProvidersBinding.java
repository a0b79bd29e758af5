/*
 * Holds typed references to the views of fragment_news_providers: a provider list, a swipe-refresh
 * layout, a shimmer layout, and a retry group with its image and two texts. Both inflate overloads
 * finish in bind, which finds all seven children by id and throws a NullPointerException naming
 * the first missing one. Because findViewById searches the whole subtree, nested views are found
 * too. The root must be a ConstraintLayout, or bind's cast fails.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welrovan.android.homepagenews.R;

public final class FragmentNewsProvidersBinding {
  /**
   * Top view of the layout, reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupRetry;

  @NonNull
  public final AppCompatImageView ivWentWrong;

  @NonNull
  public final RecyclerView providerList;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final AppCompatTextView tvPullToReload;

  @NonNull
  public final AppCompatTextView tvWentWrong;

  /**
   * Private, so instances come only from bind, after all seven views are found.
   */
  private FragmentNewsProvidersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupRetry, @NonNull AppCompatImageView ivWentWrong,
      @NonNull RecyclerView providerList, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull AppCompatTextView tvPullToReload,
      @NonNull AppCompatTextView tvWentWrong) {
    this.rootView = rootView;
    this.groupRetry = groupRetry;
    this.ivWentWrong = ivWentWrong;
    this.providerList = providerList;
    this.shimmerLayout = shimmerLayout;
    this.swipeToRefresh = swipeToRefresh;
    this.tvPullToReload = tvPullToReload;
    this.tvWentWrong = tvWentWrong;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsProvidersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsProvidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value for bind; with true, LayoutInflater would
    // return parent. parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_news_providers, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsProvidersBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each id is stored before its lookup, so a break leaves it naming the first missing view. If
    // groupRetry and ivWentWrong are found but provider_list is not, id is R.id.provider_list.
    missingId: {
      id = R.id.groupRetry;
      Group groupRetry = (Group) rootView.findViewById(id);
      if (groupRetry == null) {
        break missingId;
      }

      id = R.id.ivWentWrong;
      AppCompatImageView ivWentWrong = (AppCompatImageView) rootView.findViewById(id);
      if (ivWentWrong == null) {
        break missingId;
      }

      id = R.id.provider_list;
      RecyclerView providerList = (RecyclerView) rootView.findViewById(id);
      if (providerList == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView.findViewById(id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.tvPullToReload;
      AppCompatTextView tvPullToReload = (AppCompatTextView) rootView.findViewById(id);
      if (tvPullToReload == null) {
        break missingId;
      }

      id = R.id.tvWentWrong;
      AppCompatTextView tvWentWrong = (AppCompatTextView) rootView.findViewById(id);
      if (tvWentWrong == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentNewsProvidersBinding((ConstraintLayout) rootView, groupRetry,
          ivWentWrong, providerList, shimmerLayout, swipeToRefresh, tvPullToReload, tvWentWrong);
    }
    // getResourceName maps the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
