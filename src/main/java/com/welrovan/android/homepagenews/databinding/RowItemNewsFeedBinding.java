/*
 * Binds the row_item_news_feed layout to typed fields: a RoundedCornerImageView under
 * iv_news_feed_thumbnail and three AppCompatTextView fields under tv_news_category, tv_news_title
 * and tv_news_url. inflate produces the tree and calls bind, which resolves the four ids in order
 * and returns a holder only if all are found, otherwise throwing with the first missing one.
 * getRoot returns the bound ConstraintLayout.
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

import com.welrovan.android.homepagenews.R;
import com.welrovan.android.homepagenews.utils.RoundedCornerImageView;

public final class RowItemNewsFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedCornerImageView ivNewsFeedThumbnail;

  @NonNull
  public final AppCompatTextView tvNewsCategory;

  @NonNull
  public final AppCompatTextView tvNewsTitle;

  @NonNull
  public final AppCompatTextView tvNewsUrl;

  /**
   * Private; bind is its only caller, so each field is non-null once an instance exists.
   */
  private RowItemNewsFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedCornerImageView ivNewsFeedThumbnail,
      @NonNull AppCompatTextView tvNewsCategory, @NonNull AppCompatTextView tvNewsTitle,
      @NonNull AppCompatTextView tvNewsUrl) {
    this.rootView = rootView;
    this.ivNewsFeedThumbnail = ivNewsFeedThumbnail;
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
  public static RowItemNewsFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams during inflation without attaching; attachToParent true
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.row_item_news_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemNewsFeedBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      // Example: if iv_news_feed_thumbnail and tv_news_category are present but tv_news_title is
      // absent, bind breaks at that step, tv_news_url is never looked up, and the message names
      // tv_news_title.
      id = R.id.iv_news_feed_thumbnail;
      RoundedCornerImageView ivNewsFeedThumbnail = (RoundedCornerImageView) rootView.findViewById(id);
      if (ivNewsFeedThumbnail == null) {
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

      // Reached only when all four lookups returned non-null views; the root is cast to
      // ConstraintLayout here.
      return new RowItemNewsFeedBinding((ConstraintLayout) rootView, ivNewsFeedThumbnail,
          tvNewsCategory, tvNewsTitle, tvNewsUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
