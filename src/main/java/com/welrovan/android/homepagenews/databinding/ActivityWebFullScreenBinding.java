/*
 * Binds the activity_web_full_screen layout, whose root is a CoordinatorLayout rather than a
 * ConstraintLayout. bind checks fifteen required views, among them a WebView, a RecyclerView and a
 * FrameLayout container, and builds the binding only if all are present. The inflate overloads
 * build the layout and then go through bind, so callers always get either a complete set of
 * non-null final fields or an exception. The exception names the first view that is missing.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.android.homepagenews.R;

public final class ActivityWebFullScreenBinding {
  /**
   * Typed as CoordinatorLayout, which is the type bind casts the root to and the type getRoot
   * returns.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * The layout's WebView, the only view here that shows web content.
   */
  @NonNull
  public final WebView customWebViewFullScreen;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final AppCompatImageView ivRelatedArticles;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View relatedArticlesShadow;

  @NonNull
  public final RelativeLayout rlRelatedArticles;

  @NonNull
  public final RecyclerView rvRelatedArticles;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvRelatedArticles;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind after all fifteen lookups have succeeded; the arguments follow the order
   * of the fields.
   */
  private ActivityWebFullScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull WebView customWebViewFullScreen,
      @NonNull AppCompatImageView ivArrow, @NonNull ImageView ivCross,
      @NonNull AppCompatImageView ivRelatedArticles, @NonNull ImageView ivShare,
      @NonNull ProgressBar progressBar, @NonNull View relatedArticlesShadow,
      @NonNull RelativeLayout rlRelatedArticles, @NonNull RecyclerView rvRelatedArticles,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvRelatedArticles,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.customWebViewFullScreen = customWebViewFullScreen;
    this.ivArrow = ivArrow;
    this.ivCross = ivCross;
    this.ivRelatedArticles = ivRelatedArticles;
    this.ivShare = ivShare;
    this.progressBar = progressBar;
    this.relatedArticlesShadow = relatedArticlesShadow;
    this.rlRelatedArticles = rlRelatedArticles;
    this.rvRelatedArticles = rvRelatedArticles;
    this.toolbar = toolbar;
    this.tvRelatedArticles = tvRelatedArticles;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_web_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id in a fixed order under rootView and stops at the first miss. Example: if
   * iv_share is missing, the five views before it are found, id stays R.id.iv_share, and the
   * message ends in a name of the form package:id/iv_share.
   */
  @NonNull
  public static ActivityWebFullScreenBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.custom_web_view_full_screen;
      WebView customWebViewFullScreen = rootView.findViewById(id);
      if (customWebViewFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_cross;
      ImageView ivCross = rootView.findViewById(id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.iv_related_articles;
      AppCompatImageView ivRelatedArticles = rootView.findViewById(id);
      if (ivRelatedArticles == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      // progress_bar is also an id in another layout; the lookup searches only under this root, so
      // it finds this layout's view.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relatedArticlesShadow;
      View relatedArticlesShadow = rootView.findViewById(id);
      if (relatedArticlesShadow == null) {
        break missingId;
      }

      id = R.id.rlRelatedArticles;
      RelativeLayout rlRelatedArticles = rootView.findViewById(id);
      if (rlRelatedArticles == null) {
        break missingId;
      }

      id = R.id.rvRelatedArticles;
      RecyclerView rvRelatedArticles = rootView.findViewById(id);
      if (rvRelatedArticles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_related_articles;
      AppCompatTextView tvRelatedArticles = rootView.findViewById(id);
      if (tvRelatedArticles == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout, for example when a view from another layout is passed in.
      return new ActivityWebFullScreenBinding((CoordinatorLayout) rootView, adContainer,
          customWebViewFullScreen, ivArrow, ivCross, ivRelatedArticles, ivShare, progressBar,
          relatedArticlesShadow, rlRelatedArticles, rvRelatedArticles, toolbar, tvRelatedArticles,
          tvSubtitle, tvTitle);
    }
    // Resolves the failing numeric id into its resource name so the exception names the view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
