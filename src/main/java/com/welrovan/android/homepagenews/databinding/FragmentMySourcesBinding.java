/*
 * Holds typed references to the views of fragment_my_sources: a list, a shimmer layout, and an
 * empty-state image, text and group. Callers either inflate the layout or bind an existing root.
 * Either way, bind looks up all five children and throws a NullPointerException naming the first
 * missing one, so every field of a built instance is set. The root must be a ConstraintLayout.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welrovan.android.homepagenews.R;

public final class FragmentMySourcesBinding {
  /**
   * Top view of the layout, exposed only via getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupEmptySources;

  @NonNull
  public final AppCompatImageView ivEmptySources;

  @NonNull
  public final RecyclerView mySourcesList;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final AppCompatTextView tvEmptySources;

  private FragmentMySourcesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupEmptySources, @NonNull AppCompatImageView ivEmptySources,
      @NonNull RecyclerView mySourcesList, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull AppCompatTextView tvEmptySources) {
    this.rootView = rootView;
    this.groupEmptySources = groupEmptySources;
    this.ivEmptySources = ivEmptySources;
    this.mySourcesList = mySourcesList;
    this.shimmerLayout = shimmerLayout;
    this.tvEmptySources = tvEmptySources;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMySourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMySourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root, which bind must receive; with true,
    // LayoutInflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_my_sources, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySourcesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Ids are checked in the order written and stored before each lookup, so a break leaves id
    // naming the first view not found. For instance, with groupEmptySources present and
    // ivEmptySources absent, the message names ivEmptySources.
    missingId: {
      id = R.id.groupEmptySources;
      Group groupEmptySources = (Group) rootView.findViewById(id);
      if (groupEmptySources == null) {
        break missingId;
      }

      id = R.id.ivEmptySources;
      AppCompatImageView ivEmptySources = (AppCompatImageView) rootView.findViewById(id);
      if (ivEmptySources == null) {
        break missingId;
      }

      id = R.id.my_sources_list;
      RecyclerView mySourcesList = (RecyclerView) rootView.findViewById(id);
      if (mySourcesList == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView.findViewById(id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tvEmptySources;
      AppCompatTextView tvEmptySources = (AppCompatTextView) rootView.findViewById(id);
      if (tvEmptySources == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentMySourcesBinding((ConstraintLayout) rootView, groupEmptySources,
          ivEmptySources, mySourcesList, shimmerLayout, tvEmptySources);
    }
    // getResourceName maps the numeric id to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
