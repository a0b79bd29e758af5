/*
 * Binds the row_item_in_app_message layout to typed fields for a divider, a RoundedCornerImageView
 * under iv_news_feed_thumbnail, an AppCompatImageView under iv_right_arrow and a
 * CustomFontTextView under tv_news_title. The inflate overloads build the tree and hand its root
 * to bind, which resolves the four ids in a fixed order and constructs the holder only once every
 * one is found. The ConstraintLayout root is reachable only through getRoot.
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

import com.welrovan.android.homepagenews.R;
import com.welrovan.android.homepagenews.utils.CustomFontTextView;
import com.welrovan.android.homepagenews.utils.RoundedCornerImageView;

public final class RowItemInAppMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Ids resolve within this layout's own tree, so this field is a RoundedCornerImageView even
   * though the placeholder binding casts the same id to AppCompatImageView.
   */
  @NonNull
  public final RoundedCornerImageView ivNewsFeedThumbnail;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final CustomFontTextView tvNewsTitle;

  private RowItemInAppMessageBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RoundedCornerImageView ivNewsFeedThumbnail, @NonNull AppCompatImageView ivRightArrow,
      @NonNull CustomFontTextView tvNewsTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivNewsFeedThumbnail = ivNewsFeedThumbnail;
    this.ivRightArrow = ivRightArrow;
    this.tvNewsTitle = tvNewsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemInAppMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemInAppMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields LayoutParams of the parent's type without adding the
    // view; the add below needs a non-null parent.
    View root = inflater.inflate(R.layout.row_item_in_app_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemInAppMessageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // The order is divider, thumbnail, arrow, title; when several are absent, only the first in
    // that order is named in the exception.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_news_feed_thumbnail;
      RoundedCornerImageView ivNewsFeedThumbnail = (RoundedCornerImageView) rootView.findViewById(id);
      if (ivNewsFeedThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      AppCompatImageView ivRightArrow = (AppCompatImageView) rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      CustomFontTextView tvNewsTitle = (CustomFontTextView) rootView.findViewById(id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      // Reached only with all four views non-null; the root's cast to ConstraintLayout is the last
      // step that can fail.
      return new RowItemInAppMessageBinding((ConstraintLayout) rootView, divider,
          ivNewsFeedThumbnail, ivRightArrow, tvNewsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
