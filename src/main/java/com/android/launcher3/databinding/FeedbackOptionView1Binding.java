/*
 * Holds typed references to the seventeen views of feedback_option_view_1. Among them are a rating
 * bar, an edit text, a RecyclerView, a submit MaterialButton, and header and footer
 * ConstraintLayouts with their guidelines. Instances come from the inflate factories, which build
 * a new tree, or from bind, which wraps an existing one. Every factory lacking a component
 * argument forwards to its deprecated twin with the default binding component. All fields are
 * final and assigned once, so the references never change after construction.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.R;
import com.google.android.material.button.MaterialButton;

public abstract class FeedbackOptionView1Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addReview;

  /**
   * divider and divider1 are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final AppCompatEditText etFeedback;

  @NonNull
  public final RecyclerView feedbackList;

  @NonNull
  public final RelativeLayout feedbackOptionsView;

  @NonNull
  public final ConstraintLayout footerView;

  /**
   * The three Guidelines are kept as plain references; they take part in constraint positioning
   * but draw nothing.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvFeedbackTitle;

  @NonNull
  public final AppCompatTextView tvRemindMeLater;

  @NonNull
  public final MaterialButton tvSubmit;

  /**
   * Only assigns the given references in alphabetical parameter order, without looking up or
   * checking any view.
   */
  public FeedbackOptionView1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView addReview, View divider, View divider1, AppCompatEditText etFeedback,
      RecyclerView feedbackList, RelativeLayout feedbackOptionsView, ConstraintLayout footerView,
      Guideline guideline1, Guideline guideline2, Guideline guideline3, ConstraintLayout header,
      AppCompatRatingBar ratingBar, AppCompatTextView text, AppCompatTextView title,
      AppCompatTextView tvFeedbackTitle, AppCompatTextView tvRemindMeLater,
      MaterialButton tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addReview = addReview;
    this.divider = divider;
    this.divider1 = divider1;
    this.etFeedback = etFeedback;
    this.feedbackList = feedbackList;
    this.feedbackOptionsView = feedbackOptionsView;
    this.footerView = footerView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.header = header;
    this.ratingBar = ratingBar;
    this.text = text;
    this.title = title;
    this.tvFeedbackTitle = tvFeedbackTitle;
    this.tvRemindMeLater = tvRemindMeLater;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Builds a new feedback_option_view_1 tree and adds it to root only when attachToRoot is true.
   */
  @NonNull
  public static FeedbackOptionView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackOptionView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedbackOptionView1Binding>inflateInternal(inflater, R.layout.feedback_option_view_1, root, attachToRoot, component);
  }

  /**
   * Detached inflation: null root and attachToRoot false.
   */
  @NonNull
  public static FeedbackOptionView1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackOptionView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedbackOptionView1Binding>inflateInternal(inflater, R.layout.feedback_option_view_1, null, false, component);
  }

  /**
   * Wraps an existing tree whose root view came from feedback_option_view_1.
   */
  public static FeedbackOptionView1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackOptionView1Binding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind is not typed to this class, hence the cast.
    return (FeedbackOptionView1Binding)bind(component, view, R.layout.feedback_option_view_1);
  }
}
