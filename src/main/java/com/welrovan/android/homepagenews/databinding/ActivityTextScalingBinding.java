/*
 * Binds the activity_text_scaling layout: bind checks twelve required views, including a Material
 * Slider and a SwitchButton, under a ConstraintLayout root. It returns a binding only if every one
 * is found. Both inflate overloads build the layout and pass its root to bind, so there is one
 * path that checks views. The fields are final, so a binding always refers to the one hierarchy it
 * was built from.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;
import com.welrovan.android.homepagenews.R;
import com.suke.widget.SwitchButton;

public final class ActivityTextScalingBinding {
  /**
   * Private and exposed through getRoot; typed as ConstraintLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnDone;

  @NonNull
  public final ConstraintLayout clText;

  @NonNull
  public final Slider rangeSlider;

  @NonNull
  public final View separator;

  @NonNull
  public final SwitchButton switchWidget;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvEnd;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvText;

  /**
   * The three tick fields are typed as plain View, so only View members can be used on them
   * without a cast.
   */
  @NonNull
  public final View tvTickEnd;

  @NonNull
  public final View tvTickMid;

  @NonNull
  public final View tvTickStart;

  /**
   * Called only from bind after all twelve lookups have succeeded; the arguments follow the order
   * of the fields.
   */
  private ActivityTextScalingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnDone, @NonNull ConstraintLayout clText,
      @NonNull Slider rangeSlider, @NonNull View separator, @NonNull SwitchButton switchWidget,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvEnd, @NonNull AppCompatTextView tvStart,
      @NonNull AppCompatTextView tvText, @NonNull View tvTickEnd, @NonNull View tvTickMid,
      @NonNull View tvTickStart) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.clText = clText;
    this.rangeSlider = rangeSlider;
    this.separator = separator;
    this.switchWidget = switchWidget;
    this.toolbar = toolbar;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.tvText = tvText;
    this.tvTickEnd = tvTickEnd;
    this.tvTickMid = tvTickMid;
    this.tvTickStart = tvTickStart;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextScalingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextScalingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value is the layout root, not the parent; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_text_scaling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twelve lookups in a fixed order and leaves the labelled block at the first null. Example:
   * if rangeSlider is missing, btnDone and clText are found, id stays R.id.rangeSlider and the
   * exception names that id. A view whose id exists but whose class differs from the declared
   * local type fails with ClassCastException at the assignment, not with this message.
   */
  @NonNull
  public static ActivityTextScalingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_done;
      AppCompatTextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.clText;
      ConstraintLayout clText = rootView.findViewById(id);
      if (clText == null) {
        break missingId;
      }

      id = R.id.rangeSlider;
      Slider rangeSlider = rootView.findViewById(id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.switchWidget;
      SwitchButton switchWidget = rootView.findViewById(id);
      if (switchWidget == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      AppCompatTextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvStart;
      AppCompatTextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvText;
      AppCompatTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTickEnd;
      View tvTickEnd = rootView.findViewById(id);
      if (tvTickEnd == null) {
        break missingId;
      }

      id = R.id.tvTickMid;
      View tvTickMid = rootView.findViewById(id);
      if (tvTickMid == null) {
        break missingId;
      }

      id = R.id.tvTickStart;
      View tvTickStart = rootView.findViewById(id);
      if (tvTickStart == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a ConstraintLayout or the cast
      // throws.
      return new ActivityTextScalingBinding((ConstraintLayout) rootView, btnDone, clText,
          rangeSlider, separator, switchWidget, toolbar, tvEnd, tvStart, tvText, tvTickEnd,
          tvTickMid, tvTickStart);
    }
    // A NullPointerException makes the missing view fail at bind time instead of leaving a null
    // field behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
