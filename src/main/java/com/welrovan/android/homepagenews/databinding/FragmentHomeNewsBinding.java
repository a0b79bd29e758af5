/*
 * Wraps the views of the fragment_home_news layout in typed final fields, so callers reach them
 * without repeated lookups. An instance comes from either inflate overload, which inflates the
 * layout and hands its root to bind, or from calling bind on a view that already holds this
 * layout. bind looks up all ten child views by id and throws a NullPointerException naming the
 * first one missing, so a built instance has every field set. The root must be a ConstraintLayout,
 * since bind casts it.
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
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.welrovan.android.homepagenews.R;

public final class FragmentHomeNewsBinding {
  /**
   * Top view of the inflated layout, held privately and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dotView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView ivNewsFeedThumbnail;

  @NonNull
  public final AppCompatTextView publication;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final MaterialButton tvGoToArticle;

  @NonNull
  public final AppCompatTextView tvNewsCategory;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private FragmentHomeNewsBinding(@NonNull ConstraintLayout rootView, @NonNull View dotView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull AppCompatImageView ivNewsFeedThumbnail,
      @NonNull AppCompatTextView publication, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView title, @NonNull MaterialButton tvGoToArticle,
      @NonNull AppCompatTextView tvNewsCategory) {
    this.rootView = rootView;
    this.dotView = dotView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivNewsFeedThumbnail = ivNewsFeedThumbnail;
    this.publication = publication;
    this.text = text;
    this.title = title;
    this.tvGoToArticle = tvGoToArticle;
    this.tvNewsCategory = tvNewsCategory;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached to a container and gets no layout params
   * from one.
   */
  @NonNull
  public static FragmentHomeNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated layout itself; with true, LayoutInflater
    // would return parent, and bind would search and cast the wrong view. parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_home_news, parent, false);
    // Attaching is done here, after inflation, so parent must be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the view that was
    // not found, and reaching the return means all ten lookups succeeded. For example, if dot_view
    // is found but guideline_bottom is not, id is R.id.guideline_bottom when the block is left.
    missingId: {
      id = R.id.dot_view;
      View dotView = rootView.findViewById(id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = (Guideline) rootView.findViewById(id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) rootView.findViewById(id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) rootView.findViewById(id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.iv_news_feed_thumbnail;
      AppCompatImageView ivNewsFeedThumbnail = (AppCompatImageView) rootView.findViewById(id);
      if (ivNewsFeedThumbnail == null) {
        break missingId;
      }

      id = R.id.publication;
      AppCompatTextView publication = (AppCompatTextView) rootView.findViewById(id);
      if (publication == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = (AppCompatTextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_go_to_article;
      MaterialButton tvGoToArticle = (MaterialButton) rootView.findViewById(id);
      if (tvGoToArticle == null) {
        break missingId;
      }

      id = R.id.tv_news_category;
      AppCompatTextView tvNewsCategory = (AppCompatTextView) rootView.findViewById(id);
      if (tvNewsCategory == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentHomeNewsBinding((ConstraintLayout) rootView, dotView, guidelineBottom,
          guidelineEnd, guidelineStart, ivNewsFeedThumbnail, publication, text, title,
          tvGoToArticle, tvNewsCategory);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows the id as
    // written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
