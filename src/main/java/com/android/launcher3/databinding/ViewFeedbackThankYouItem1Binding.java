/*
 * Exposes the close button, its container, the texts, the two images and the top container of the
 * view_feedback_thank_you_item_1 layout as typed, final fields. Callers either inflate the layout
 * or bind a root that is already inflated. Each overload without a component fills in the default
 * component and forwards, so the layout id appears only in the three calls into ViewDataBinding.
 * Unlike the view_feedback_thank_you_item binding, this one also exposes btnContainer and
 * topContainerView.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public abstract class ViewFeedbackThankYouItem1Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnClose;

  @NonNull
  public final FrameLayout btnContainer;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView ivChecked;

  @NonNull
  public final AppCompatImageView ivFeedback;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final RelativeLayout topContainerView;

  /**
   * The views are found before construction and handed in, so every field is non-null as long as
   * the layout keeps those ids.
   */
  public ViewFeedbackThankYouItem1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnClose, FrameLayout btnContainer,
      AppCompatTextView description, AppCompatImageView ivChecked, AppCompatImageView ivFeedback,
      AppCompatTextView title, RelativeLayout topContainerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnContainer = btnContainer;
    this.description = description;
    this.ivChecked = ivChecked;
    this.ivFeedback = ivFeedback;
    this.title = title;
    this.topContainerView = topContainerView;
  }

  public static ViewFeedbackThankYouItem1Binding bind(@NonNull View view) {
    // DataBindingUtil.getDefaultComponent() may return null, and the two-argument bind accepts
    // that.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFeedbackThankYouItem1Binding bind(@NonNull View view, @Nullable Object component
      ) {
    // The view has to be the root of view_feedback_thank_you_item_1, or the cast to this type does
    // not hold.
    return (ViewFeedbackThankYouItem1Binding)bind(component, view, R.layout.view_feedback_thank_you_item_1);
  }

  @NonNull
  public static ViewFeedbackThankYouItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFeedbackThankYouItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated hierarchy is added to root as part of inflation, so
    // the caller must not add it again.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFeedbackThankYouItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewFeedbackThankYouItem1Binding)inflateInternal(inflater, R.layout.view_feedback_thank_you_item_1, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewFeedbackThankYouItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached and its XML layout parameters
    // wait until it is added somewhere.
    return (ViewFeedbackThankYouItem1Binding)inflateInternal(inflater, R.layout.view_feedback_thank_you_item_1, null, false, component);
  }
}
