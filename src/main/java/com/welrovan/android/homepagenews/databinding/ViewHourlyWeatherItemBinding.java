/*
 * Binds one hourly weather row: bind finds its condition image, temperature text and time text
 * under a ConstraintLayout root and stores them in final fields. inflate creates the row,
 * optionally adds it to a parent, and then binds it. A missing view stops binding with a
 * NullPointerException.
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

import com.welrovan.android.homepagenews.R;

public final class ViewHourlyWeatherItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClimateCondition;

  @NonNull
  public final AppCompatTextView tvTemprature;

  @NonNull
  public final AppCompatTextView tvTime;

  private ViewHourlyWeatherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClimateCondition, @NonNull AppCompatTextView tvTemprature,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivClimateCondition = ivClimateCondition;
    this.tvTemprature = tvTemprature;
    this.tvTime = tvTime;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHourlyWeatherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHourlyWeatherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here returns the row root itself; if attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.view_hourly_weather_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHourlyWeatherItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image, temperature, time, and the first one missing jumps past the
    // return.
    missingId: {
      id = R.id.iv_climate_condition;
      AppCompatImageView ivClimateCondition = rootView.findViewById(id);
      if (ivClimateCondition == null) {
        break missingId;
      }

      // The id tv_temprature and field tvTemprature are spelled this way in the layout and here;
      // both must change together.
      id = R.id.tv_temprature;
      AppCompatTextView tvTemprature = rootView.findViewById(id);
      if (tvTemprature == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other type throws ClassCastException even
      // after all three lookups succeed.
      return new ViewHourlyWeatherItemBinding((ConstraintLayout) rootView, ivClimateCondition,
          tvTemprature, tvTime);
    }
    // For example, if only tv_time is absent, id still holds R.id.tv_time and the message ends in
    // id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
