/*
 * Exposes every id-bearing view of the view_rating_item layout as a typed, final field: the rating
 * bar with its end labels, the like and dislike images and texts, the close controls, and several
 * ConstraintLayout Groups and Barriers. includeFeedBackOption is not a view but the
 * FeedbackOptionViewBinding of an included layout, so its own views are reached through that
 * nested binding. Instances come from inflating view_rating_item or from binding a root already
 * inflated from it. As in the other bindings here, overloads without a component fill in the
 * default one and delegate.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public abstract class ViewRatingItemBinding extends ViewDataBinding {
  /**
   * A Group sets visibility for all the views it references at once; showing one member alone is
   * overridden when the group's visibility changes.
   */
  @NonNull
  public final Group actionViews;

  @NonNull
  public final CardView appIcon;

  /**
   * Barriers only position other views from the edges of the views they reference, so they are
   * kept for layout and are not meant to be shown or hidden.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Group binaryChoice0;

  @NonNull
  public final Group binaryChoice1or2;

  @NonNull
  public final AppCompatTextView closeBtn;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final Group group;

  /**
   * Nested binding for the included layout; use its fields for the included views instead of
   * searching for their ids from the root.
   */
  @NonNull
  public final FeedbackOptionViewBinding includeFeedBackOption;

  @NonNull
  public final ImageView introAnimation;

  @NonNull
  public final AppCompatImageView ivCloseRating;

  @NonNull
  public final ImageView ivDislike;

  @NonNull
  public final ImageView ivLike;

  /**
   * A rating value read from here is a float from the RatingBar, which can be fractional if the
   * bar's step size allows it.
   */
  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView ratingTitle;

  @NonNull
  public final Barrier startRef;

  @NonNull
  public final AppCompatTextView tvAwful;

  @NonNull
  public final AppCompatTextView tvBrilliant;

  @NonNull
  public final AppCompatTextView tvDislike;

  @NonNull
  public final AppCompatTextView tvLike;

  /**
   * Every argument, the nested binding included, is resolved before construction, so each field is
   * non-null once this returns.
   */
  public ViewRatingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group actionViews, CardView appIcon, Barrier barrier, Group binaryChoice0,
      Group binaryChoice1or2, AppCompatTextView closeBtn, AppCompatTextView description, Group group,
      FeedbackOptionViewBinding includeFeedBackOption, ImageView introAnimation,
      AppCompatImageView ivCloseRating, ImageView ivDislike, ImageView ivLike,
      AppCompatRatingBar ratingBar, AppCompatTextView ratingTitle, Barrier startRef,
      AppCompatTextView tvAwful, AppCompatTextView tvBrilliant, AppCompatTextView tvDislike,
      AppCompatTextView tvLike) {
    // _localFieldCount sizes the base class's observed-field table and is passed through
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionViews = actionViews;
    this.appIcon = appIcon;
    this.barrier = barrier;
    this.binaryChoice0 = binaryChoice0;
    this.binaryChoice1or2 = binaryChoice1or2;
    this.closeBtn = closeBtn;
    this.description = description;
    this.group = group;
    this.includeFeedBackOption = includeFeedBackOption;
    this.introAnimation = introAnimation;
    this.ivCloseRating = ivCloseRating;
    this.ivDislike = ivDislike;
    this.ivLike = ivLike;
    this.ratingBar = ratingBar;
    this.ratingTitle = ratingTitle;
    this.startRef = startRef;
    this.tvAwful = tvAwful;
    this.tvBrilliant = tvBrilliant;
    this.tvDislike = tvDislike;
    this.tvLike = tvLike;
  }

  public static ViewRatingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRatingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of view_rating_item, or the cast to this type does not hold.
    return (ViewRatingItemBinding)bind(component, view, R.layout.view_rating_item);
  }

  @NonNull
  public static ViewRatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; with attachToRoot true the inflated hierarchy is already a child
    // of root on return.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewRatingItemBinding)inflateInternal(inflater, R.layout.view_rating_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller receives a detached root and must add it to a
    // container before its XML layout parameters take effect.
    return (ViewRatingItemBinding)inflateInternal(inflater, R.layout.view_rating_item, null, false, component);
  }
}
