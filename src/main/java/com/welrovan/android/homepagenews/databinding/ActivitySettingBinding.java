/*
 * Binds the activity_setting layout: bind finds six required views under a ConstraintLayout root
 * and builds the binding only if all are present. The inflate overloads build the layout and then
 * go through bind. A missing view stops the lookups at once and ends in an exception that names
 * its id.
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

import com.welrovan.android.homepagenews.R;

public final class ActivitySettingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCelsius;

  @NonNull
  public final AppCompatTextView tvFahrenheit;

  @NonNull
  public final AppCompatTextView tvTextScaling;

  /**
   * Reached only from bind, once every argument is known to be non-null.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatTextView title, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvCelsius, @NonNull AppCompatTextView tvFahrenheit,
      @NonNull AppCompatTextView tvTextScaling) {
    this.rootView = rootView;
    this.divider = divider;
    this.title = title;
    this.toolbar = toolbar;
    this.tvCelsius = tvCelsius;
    this.tvFahrenheit = tvFahrenheit;
    this.tvTextScaling = tvTextScaling;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root rather than the parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up divider, title, toolbar, tv_celsius, tv_fahrenheit and tv_text_scaling in that order.
   * The search covers only this root, so the toolbar id, which other layouts share, resolves to
   * this layout's toolbar.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_celsius;
      AppCompatTextView tvCelsius = rootView.findViewById(id);
      if (tvCelsius == null) {
        break missingId;
      }

      id = R.id.tv_fahrenheit;
      AppCompatTextView tvFahrenheit = rootView.findViewById(id);
      if (tvFahrenheit == null) {
        break missingId;
      }

      id = R.id.tv_text_scaling;
      AppCompatTextView tvTextScaling = rootView.findViewById(id);
      if (tvTextScaling == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ActivitySettingBinding((ConstraintLayout) rootView, divider, title, toolbar,
          tvCelsius, tvFahrenheit, tvTextScaling);
    }
    // id still holds the id of the first lookup that failed, which is turned into its readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
