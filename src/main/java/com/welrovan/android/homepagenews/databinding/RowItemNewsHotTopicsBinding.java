/*
 * Wraps the views of the row_item_news_hot_topics layout, a ConstraintLayout root holding a
 * ChipGroup and a header text view, in one object with typed fields. Both inflate overloads lead
 * into bind, which finds each child by id and only then calls the private constructor, so every
 * instance has all its fields non-null. The fields are final, so an instance stays tied to the one
 * view tree it was bound to.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.welrovan.android.homepagenews.R;

public final class RowItemNewsHotTopicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipHotTopics;

  @NonNull
  public final AppCompatTextView tvHeaderHotTopics;

  private RowItemNewsHotTopicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipHotTopics, @NonNull AppCompatTextView tvHeaderHotTopics) {
    this.rootView = rootView;
    this.chipHotTopics = chipHotTopics;
    this.tvHeaderHotTopics = tvHeaderHotTopics;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemNewsHotTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attachment, so the parent only lends its layout parameters.
   * The view is added by hand afterwards, which needs a non-null parent whenever attachToParent is
   * true.
   */
  @NonNull
  public static RowItemNewsHotTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_news_hot_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemNewsHotTopicsBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, falls through to the throw below.
    int id;
    missingId: {
      id = R.id.chipHotTopics;
      ChipGroup chipHotTopics = (ChipGroup) rootView.findViewById(id);
      if (chipHotTopics == null) {
        break missingId;
      }

      id = R.id.tvHeaderHotTopics;
      AppCompatTextView tvHeaderHotTopics = (AppCompatTextView) rootView.findViewById(id);
      if (tvHeaderHotTopics == null) {
        break missingId;
      }

      return new RowItemNewsHotTopicsBinding((ConstraintLayout) rootView, chipHotTopics,
          tvHeaderHotTopics);
    }
    // id still holds the lookup that failed, so a tree with the chips but no header reports the
    // header's name, in the form package:id/tvHeaderHotTopics.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
