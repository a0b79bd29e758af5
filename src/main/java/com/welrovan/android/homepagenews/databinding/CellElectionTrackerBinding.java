/*
 * Gives typed access to the twelve views of the cell_election_tracker layout: two ImageViews,
 * three ConstraintLayouts and seven TextViews, all under a ConstraintLayout root. Callers reach
 * bind through either inflate method, or call it with a root they inflated themselves. bind checks
 * the ids one after another and creates the holder only when all twelve are present; otherwise it
 * throws with the name of the first absent id. The fields are public and final, so callers read
 * them directly and cannot swap a view after binding.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welrovan.android.homepagenews.R;

public final class CellElectionTrackerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBiden;

  @NonNull
  public final ImageView ivTrump;

  /**
   * Found by id under the root like every other field, so it is a separate view from rootView
   * unless the root itself carries this id.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ConstraintLayout progressBiden;

  @NonNull
  public final ConstraintLayout progressTrump;

  @NonNull
  public final TextView tvHeaderBiden;

  @NonNull
  public final TextView tvHeaderTrump;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvPercentageBiden;

  @NonNull
  public final TextView tvPercentageTrump;

  @NonNull
  public final TextView tvPresedentialForecast;

  @NonNull
  public final TextView tvSource;

  /**
   * Private and reached only from bind, after each of the twelve lookups has returned a view.
   */
  private CellElectionTrackerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBiden,
      @NonNull ImageView ivTrump, @NonNull ConstraintLayout parentLayout,
      @NonNull ConstraintLayout progressBiden, @NonNull ConstraintLayout progressTrump,
      @NonNull TextView tvHeaderBiden, @NonNull TextView tvHeaderTrump, @NonNull TextView tvOther,
      @NonNull TextView tvPercentageBiden, @NonNull TextView tvPercentageTrump,
      @NonNull TextView tvPresedentialForecast, @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.ivBiden = ivBiden;
    this.ivTrump = ivTrump;
    this.parentLayout = parentLayout;
    this.progressBiden = progressBiden;
    this.progressTrump = progressTrump;
    this.tvHeaderBiden = tvHeaderBiden;
    this.tvHeaderTrump = tvHeaderTrump;
    this.tvOther = tvOther;
    this.tvPercentageBiden = tvPercentageBiden;
    this.tvPercentageTrump = tvPercentageTrump;
    this.tvPresedentialForecast = tvPresedentialForecast;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellElectionTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is created detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellElectionTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that the call returns the layout root, which
    // bind needs. The parent is passed only for layout params.
    View root = inflater.inflate(R.layout.cell_election_tracker, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. Otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellElectionTrackerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; on a miss, id names the missing view.
    int id;
    // Lookups run in field order and the first null breaks to the throw. For example, if tvOther
    // and tvSource are both absent, only tvOther is named.
    missingId: {
      id = R.id.ivBiden;
      ImageView ivBiden = rootView.findViewById(id);
      if (ivBiden == null) {
        break missingId;
      }

      id = R.id.ivTrump;
      ImageView ivTrump = rootView.findViewById(id);
      if (ivTrump == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = rootView.findViewById(id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.progressBiden;
      ConstraintLayout progressBiden = rootView.findViewById(id);
      if (progressBiden == null) {
        break missingId;
      }

      id = R.id.progressTrump;
      ConstraintLayout progressTrump = rootView.findViewById(id);
      if (progressTrump == null) {
        break missingId;
      }

      id = R.id.tvHeaderBiden;
      TextView tvHeaderBiden = rootView.findViewById(id);
      if (tvHeaderBiden == null) {
        break missingId;
      }

      id = R.id.tvHeaderTrump;
      TextView tvHeaderTrump = rootView.findViewById(id);
      if (tvHeaderTrump == null) {
        break missingId;
      }

      id = R.id.tvOther;
      TextView tvOther = rootView.findViewById(id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tvPercentageBiden;
      TextView tvPercentageBiden = rootView.findViewById(id);
      if (tvPercentageBiden == null) {
        break missingId;
      }

      id = R.id.tvPercentageTrump;
      TextView tvPercentageTrump = rootView.findViewById(id);
      if (tvPercentageTrump == null) {
        break missingId;
      }

      id = R.id.tvPresedentialForecast;
      TextView tvPresedentialForecast = rootView.findViewById(id);
      if (tvPresedentialForecast == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      // The cast of the root happens last, after all lookups. A root that is not a
      // ConstraintLayout gives a ClassCastException here.
      return new CellElectionTrackerBinding((ConstraintLayout) rootView, ivBiden, ivTrump,
          parentLayout, progressBiden, progressTrump, tvHeaderBiden, tvHeaderTrump, tvOther,
          tvPercentageBiden, tvPercentageTrump, tvPresedentialForecast, tvSource);
    }
    // Converts the failing id to its package:id/entry name for the message. id still holds that
    // value because each step set it before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
