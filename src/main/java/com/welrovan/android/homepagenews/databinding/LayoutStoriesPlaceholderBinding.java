/*
 * Holds typed references to the views of the layout_stories_placeholder layout, so callers reach
 * them as fields instead of repeating id lookups. Either inflate overload produces the view tree
 * and hands its root to bind, which finds twenty-two children by id in a fixed order, stops at the
 * first one absent, and otherwise builds the holder. Every field is final and set once in the
 * private constructor, so a holder exists only when every listed view was found; getRoot returns
 * the root that was bound.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.welrovan.android.homepagenews.R;

public final class LayoutStoriesPlaceholderBinding implements ViewBinding {
  /**
   * The layout's top view, reached by callers only through getRoot; bind casts the view it is
   * given to ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five Barrier and two Guideline fields hold ConstraintLayout helper objects; bind finds
   * them by id and checks them for null exactly like the other children.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final Barrier barrier4;

  @NonNull
  public final Barrier barrier5;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView ivNewsFeedThumbnail;

  /**
   * The fourteen plain View fields take their names from ids with the underscore dropped: view11
   * comes from R.id.view1_1 and view52 from R.id.view5_2; being typed as View, their lookups need
   * no cast.
   */
  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  @NonNull
  public final View view21;

  @NonNull
  public final View view22;

  @NonNull
  public final View view31;

  @NonNull
  public final View view41;

  @NonNull
  public final View view51;

  @NonNull
  public final View view52;

  @NonNull
  public final View view61;

  @NonNull
  public final View view62;

  @NonNull
  public final View view71;

  @NonNull
  public final View view81;

  @NonNull
  public final View view82;

  @NonNull
  public final View view91;

  /**
   * Private, so instances come only from bind, which passes views it has already checked to be
   * non-null.
   */
  private LayoutStoriesPlaceholderBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
      @NonNull Barrier barrier2, @NonNull Barrier barrier3, @NonNull Barrier barrier4,
      @NonNull Barrier barrier5, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull AppCompatImageView ivNewsFeedThumbnail, @NonNull View view11, @NonNull View view12,
      @NonNull View view21, @NonNull View view22, @NonNull View view31, @NonNull View view41,
      @NonNull View view51, @NonNull View view52, @NonNull View view61, @NonNull View view62,
      @NonNull View view71, @NonNull View view81, @NonNull View view82, @NonNull View view91) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.barrier4 = barrier4;
    this.barrier5 = barrier5;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivNewsFeedThumbnail = ivNewsFeedThumbnail;
    this.view11 = view11;
    this.view12 = view12;
    this.view21 = view21;
    this.view22 = view22;
    this.view31 = view31;
    this.view41 = view41;
    this.view51 = view51;
    this.view52 = view52;
    this.view61 = view61;
    this.view62 = view62;
    this.view71 = view71;
    this.view81 = view81;
    this.view82 = view82;
    this.view91 = view91;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoriesPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
    // and the caller must size and attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoriesPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build LayoutParams of the parent's
    // type from the root's layout_ attributes; the add happens below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_stories_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoriesPlaceholderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Each failed lookup leaves this labelled block with break while id still holds the failing
    // id, so the return inside is reached only when every lookup succeeds. Example: with barrier1
    // and barrier2 found but barrier3 absent, id is R.id.barrier3 at the break and the message
    // ends with id/barrier3.
    missingId: {
      id = R.id.barrier1;
      // findViewById searches rootView and its descendants; a view with this id but of another
      // class makes the cast throw ClassCastException before the null check is reached.
      Barrier barrier1 = (Barrier) rootView.findViewById(id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = (Barrier) rootView.findViewById(id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrier3 = (Barrier) rootView.findViewById(id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.barrier4;
      Barrier barrier4 = (Barrier) rootView.findViewById(id);
      if (barrier4 == null) {
        break missingId;
      }

      id = R.id.barrier5;
      Barrier barrier5 = (Barrier) rootView.findViewById(id);
      if (barrier5 == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_news_feed_thumbnail;
      AppCompatImageView ivNewsFeedThumbnail = (AppCompatImageView) rootView.findViewById(id);
      if (ivNewsFeedThumbnail == null) {
        break missingId;
      }

      id = R.id.view1_1;
      View view11 = rootView.findViewById(id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view1_2;
      View view12 = rootView.findViewById(id);
      if (view12 == null) {
        break missingId;
      }

      id = R.id.view2_1;
      View view21 = rootView.findViewById(id);
      if (view21 == null) {
        break missingId;
      }

      id = R.id.view2_2;
      View view22 = rootView.findViewById(id);
      if (view22 == null) {
        break missingId;
      }

      id = R.id.view3_1;
      View view31 = rootView.findViewById(id);
      if (view31 == null) {
        break missingId;
      }

      id = R.id.view4_1;
      View view41 = rootView.findViewById(id);
      if (view41 == null) {
        break missingId;
      }

      id = R.id.view5_1;
      View view51 = rootView.findViewById(id);
      if (view51 == null) {
        break missingId;
      }

      id = R.id.view5_2;
      View view52 = rootView.findViewById(id);
      if (view52 == null) {
        break missingId;
      }

      id = R.id.view6_1;
      View view61 = rootView.findViewById(id);
      if (view61 == null) {
        break missingId;
      }

      id = R.id.view6_2;
      View view62 = rootView.findViewById(id);
      if (view62 == null) {
        break missingId;
      }

      id = R.id.view7_1;
      View view71 = rootView.findViewById(id);
      if (view71 == null) {
        break missingId;
      }

      id = R.id.view8_1;
      View view81 = rootView.findViewById(id);
      if (view81 == null) {
        break missingId;
      }

      id = R.id.view8_2;
      View view82 = rootView.findViewById(id);
      if (view82 == null) {
        break missingId;
      }

      id = R.id.view9_1;
      View view91 = rootView.findViewById(id);
      if (view91 == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty-two lookups pass, so missing ids are reported
      // before a wrong root type.
      return new LayoutStoriesPlaceholderBinding((ConstraintLayout) rootView, barrier1, barrier2,
          barrier3, barrier4, barrier5, guideline1, guideline2, ivNewsFeedThumbnail, view11, view12,
          view21, view22, view31, view41, view51, view52, view61, view62, view71, view81, view82,
          view91);
    }
    // Converts the numeric id into its full resource name, with package, type and entry, so the
    // error names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
