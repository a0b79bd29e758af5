/*
 * Holds typed references to the RecyclerView and the shimmer layout of fragment_hot_topic_news.
 * inflate builds the layout and passes its root to bind. bind looks up both views and throws a
 * NullPointerException naming whichever one is missing first. The root must be a ConstraintLayout.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welrovan.android.homepagenews.R;

public final class FragmentHotTopicNewsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvHotTopicNews;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private FragmentHotTopicNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvHotTopicNews, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.rvHotTopicNews = rvHotTopicNews;
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotTopicNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotTopicNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root rather than parent, which bind needs;
    // parent only shapes the layout params here.
    View root = inflater.inflate(R.layout.fragment_hot_topic_news, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotTopicNewsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. For example, it
    // is R.id.shimmerLayout when the list is found but the shimmer is not.
    missingId: {
      id = R.id.rvHotTopicNews;
      RecyclerView rvHotTopicNews = (RecyclerView) rootView.findViewById(id);
      if (rvHotTopicNews == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView.findViewById(id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new FragmentHotTopicNewsBinding((ConstraintLayout) rootView, rvHotTopicNews,
          shimmerLayout);
    }
    // getResourceName maps the numeric id to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
