/*
 * Gives typed, final references to the views of the view_feedback_play_store_item layout, so
 * callers reach them without searching the hierarchy. An instance comes either from inflating the
 * layout with an inflate overload or from wrapping an already inflated root with bind. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the ones that take
 * it, and only those reach ViewDataBinding with the layout id. The concrete subclass chosen for
 * that layout id sets each field once, in the constructor.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;
import com.google.android.material.button.MaterialButton;

public abstract class ViewFeedbackPlayStoreItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView blastAnimation;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView ivThankYouTop;

  @NonNull
  public final ImageView ivThanks;

  /**
   * A ConstraintLayout Group: visibility set on it applies to every view it references in the
   * layout, so toggle the group rather than its single members.
   */
  @NonNull
  public final Group mainContent;

  @NonNull
  public final AppCompatTextView no;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final MaterialButton tvLeavePlaystoreRating;

  public ViewFeedbackPlayStoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView blastAnimation, AppCompatTextView description, AppCompatImageView ivThankYouTop,
      ImageView ivThanks, Group mainContent, AppCompatTextView no, AppCompatTextView title,
      MaterialButton tvLeavePlaystoreRating) {
    // _localFieldCount sizes the base class's table of observed fields; the view arguments arrive
    // already located in the inflated hierarchy.
    super(_bindingComponent, _root, _localFieldCount);
    this.blastAnimation = blastAnimation;
    this.description = description;
    this.ivThankYouTop = ivThankYouTop;
    this.ivThanks = ivThanks;
    this.mainContent = mainContent;
    this.no = no;
    this.title = title;
    this.tvLeavePlaystoreRating = tvLeavePlaystoreRating;
  }

  public static ViewFeedbackPlayStoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFeedbackPlayStoreItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of view_feedback_play_store_item, because the cast assumes the
    // binding found for it is of this type.
    return (ViewFeedbackPlayStoreItemBinding)bind(component, view, R.layout.view_feedback_play_store_item);
  }

  @NonNull
  public static ViewFeedbackPlayStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFeedbackPlayStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFeedbackPlayStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewFeedbackPlayStoreItemBinding)inflateInternal(inflater, R.layout.view_feedback_play_store_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewFeedbackPlayStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached, so layout
    // parameters declared on the XML root are not applied until the caller adds it to a parent.
    return (ViewFeedbackPlayStoreItemBinding)inflateInternal(inflater, R.layout.view_feedback_play_store_item, null, false, component);
  }
}
