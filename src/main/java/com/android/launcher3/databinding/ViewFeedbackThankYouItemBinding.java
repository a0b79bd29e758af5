/*
 * Holds typed, final references to the five views of the view_feedback_thank_you_item layout: a
 * close text, a description, a title and two images. An instance is created by inflating that
 * layout or by binding an existing root of it. Calls without a component pass the default one and
 * delegate, so only three methods name R.layout.view_feedback_thank_you_item. Apart from the
 * layout id, it has the same members as the view_feedback_thank_you_item_1 binding minus
 * btnContainer and topContainerView.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public abstract class ViewFeedbackThankYouItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnClose;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView ivChecked;

  @NonNull
  public final AppCompatImageView ivFeedback;

  @NonNull
  public final AppCompatTextView title;

  public ViewFeedbackThankYouItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnClose, AppCompatTextView description,
      AppCompatImageView ivChecked, AppCompatImageView ivFeedback, AppCompatTextView title) {
    // The base constructor records the root and component; the fields below are then assigned once
    // and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.description = description;
    this.ivChecked = ivChecked;
    this.ivFeedback = ivFeedback;
    this.title = title;
  }

  public static ViewFeedbackThankYouItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFeedbackThankYouItemBinding bind(@NonNull View view, @Nullable Object component
      ) {
    // Only a view inflated from view_feedback_thank_you_item is valid here, since the result is
    // cast to this binding type.
    return (ViewFeedbackThankYouItemBinding)bind(component, view, R.layout.view_feedback_thank_you_item);
  }

  @NonNull
  public static ViewFeedbackThankYouItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFeedbackThankYouItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root and attachToRoot keep their LayoutInflater
    // meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFeedbackThankYouItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewFeedbackThankYouItemBinding)inflateInternal(inflater, R.layout.view_feedback_thank_you_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewFeedbackThankYouItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned detached and the caller decides where to add it.
    return (ViewFeedbackThankYouItemBinding)inflateInternal(inflater, R.layout.view_feedback_thank_you_item, null, false, component);
  }
}
