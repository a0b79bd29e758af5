/*
 * Holds typed, final references to the feedback text field, the close image, the title and the
 * submit button of the view_inapp_feedback_item layout. A caller gets an instance by inflating
 * that layout or by binding a root already inflated from it. It then reads what was typed through
 * etFeedback and attaches listeners to ivCloseFeedback and tvSubmit. Overloads without a component
 * pass the default one and delegate, so only three methods name the layout id.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;
import com.google.android.material.button.MaterialButton;

public abstract class ViewInappFeedbackItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etFeedback;

  @NonNull
  public final AppCompatImageView ivCloseFeedback;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final MaterialButton tvSubmit;

  public ViewInappFeedbackItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etFeedback, AppCompatImageView ivCloseFeedback,
      AppCompatTextView title, MaterialButton tvSubmit) {
    // The four views are resolved before this runs; assigning them to final fields means each
    // instance is tied to one inflated hierarchy.
    super(_bindingComponent, _root, _localFieldCount);
    this.etFeedback = etFeedback;
    this.ivCloseFeedback = ivCloseFeedback;
    this.title = title;
    this.tvSubmit = tvSubmit;
  }

  public static ViewInappFeedbackItemBinding bind(@NonNull View view) {
    // The default component may be null, which the two-argument bind accepts.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInappFeedbackItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_inapp_feedback_item, because the result is cast to this type.
    return (ViewInappFeedbackItemBinding)bind(component, view, R.layout.view_inapp_feedback_item);
  }

  @NonNull
  public static ViewInappFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewInappFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps LayoutInflater's meaning for root and attachToRoot and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewInappFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewInappFeedbackItemBinding)inflateInternal(inflater, R.layout.view_inapp_feedback_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewInappFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is detached from any parent, so its XML layout parameters apply only once it is
    // added to one.
    return (ViewInappFeedbackItemBinding)inflateInternal(inflater, R.layout.view_inapp_feedback_item, null, false, component);
  }
}
