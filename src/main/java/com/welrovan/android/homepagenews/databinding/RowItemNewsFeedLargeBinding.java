/*
 * Binds the row_item_news_feed_large layout: the same four ids that RowItemNewsFeedBinding binds
 * plus iv_play, each held as a typed field. inflate builds the tree and hands its root to bind,
 * which checks the five ids in order, stops at the first absent one, and otherwise builds the
 * holder around the ConstraintLayout root that getRoot returns.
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
import androidx.viewbinding.ViewBinding;

import com.welrovan.android.homepagenews.R;
import com.welrovan.android.homepagenews.utils.RoundedCornerImageView;

public final class RowItemNewsFeedLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedCornerImageView ivNewsFeedThumbnail;

  /**
   * Found by R.id.iv_play, looked up second, between the thumbnail and the category; it is the one
   * field this holder has beyond RowItemNewsFeedBinding.
   */
  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatTextView tvNewsCategory;

  @NonNull
  public final AppCompatTextView tvNewsTitle;

  @NonNull
  public final AppCompatTextView tvNewsUrl;

  private RowItemNewsFeedLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedCornerImageView ivNewsFeedThumbnail, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatTextView tvNewsCategory, @NonNull AppCompatTextView tvNewsTitle,
      @NonNull AppCompatTextView tvNewsUrl) {
    this.rootView = rootView;
    this.ivNewsFeedThumbnail = ivNewsFeedThumbnail;
    this.ivPlay = ivPlay;
    this.tvNewsCategory = tvNewsCategory;
    this.tvNewsTitle = tvNewsTitle;
    this.tvNewsUrl = tvNewsUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemNewsFeedLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes give no LayoutParams and the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemNewsFeedLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields LayoutParams of the parent's type; the add below
    // runs only for attachToParent true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_item_news_feed_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemNewsFeedLargeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_news_feed_thumbnail;
      RoundedCornerImageView ivNewsFeedThumbnail = (RoundedCornerImageView) rootView.findViewById(id);
      if (ivNewsFeedThumbnail == null) {
        break missingId;
      }

      // Example: if the layout has iv_news_feed_thumbnail but no iv_play, bind stops here and the
      // three text views are never looked up.
      id = R.id.iv_play;
      AppCompatImageView ivPlay = (AppCompatImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_news_category;
      AppCompatTextView tvNewsCategory = (AppCompatTextView) rootView.findViewById(id);
      if (tvNewsCategory == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      AppCompatTextView tvNewsTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.tv_news_url;
      AppCompatTextView tvNewsUrl = (AppCompatTextView) rootView.findViewById(id);
      if (tvNewsUrl == null) {
        break missingId;
      }

      return new RowItemNewsFeedLargeBinding((ConstraintLayout) rootView, ivNewsFeedThumbnail,
          ivPlay, tvNewsCategory, tvNewsTitle, tvNewsUrl);
    }
    // Converts the failing id into its full resource name for the message, so the error names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
