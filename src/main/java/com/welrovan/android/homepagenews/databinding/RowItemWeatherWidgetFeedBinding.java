/*
 * Collects the views of the row_item_weather_widget_feed layout into one object: an inner
 * ConstraintLayout, a condition image, a RecyclerView for the daily forecast and three text views.
 * Inflation hands the new tree to bind, which finds the six children by id in a fixed order and
 * only then builds the instance, so the fields are never null. The outer root is kept apart from
 * clWeatherInfo and is what getRoot returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welrovan.android.homepagenews.R;

public final class RowItemWeatherWidgetFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root and found by its own id. It is a different view from
   * rootView even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout clWeatherInfo;

  @NonNull
  public final AppCompatImageView ivClimateConditionToday;

  /**
   * Only the RecyclerView itself is bound; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvDailyForecast;

  @NonNull
  public final AppCompatTextView tvClimateToday;

  @NonNull
  public final AppCompatTextView tvTemperatureToday;

  @NonNull
  public final AppCompatTextView tvTemperatureUnitToday;

  private RowItemWeatherWidgetFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWeatherInfo, @NonNull AppCompatImageView ivClimateConditionToday,
      @NonNull RecyclerView rvDailyForecast, @NonNull AppCompatTextView tvClimateToday,
      @NonNull AppCompatTextView tvTemperatureToday,
      @NonNull AppCompatTextView tvTemperatureUnitToday) {
    this.rootView = rootView;
    this.clWeatherInfo = clWeatherInfo;
    this.ivClimateConditionToday = ivClimateConditionToday;
    this.rvDailyForecast = rvDailyForecast;
    this.tvClimateToday = tvClimateToday;
    this.tvTemperatureToday = tvTemperatureToday;
    this.tvTemperatureUnitToday = tvTemperatureUnitToday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemWeatherWidgetFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemWeatherWidgetFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used only for layout parameters at this point. Attaching
    // happens afterwards through addView, so passing true for attachToParent with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.row_item_weather_widget_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemWeatherWidgetFeedBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, falls through to the throw below.
    int id;
    missingId: {
      // clWeatherInfo is resolved first, so a tree missing it reports cl_weather_info even when
      // later ids are missing too.
      id = R.id.cl_weather_info;
      ConstraintLayout clWeatherInfo = (ConstraintLayout) rootView.findViewById(id);
      if (clWeatherInfo == null) {
        break missingId;
      }

      id = R.id.iv_climate_condition_today;
      AppCompatImageView ivClimateConditionToday = (AppCompatImageView) rootView.findViewById(id);
      if (ivClimateConditionToday == null) {
        break missingId;
      }

      id = R.id.rv_daily_forecast;
      RecyclerView rvDailyForecast = (RecyclerView) rootView.findViewById(id);
      if (rvDailyForecast == null) {
        break missingId;
      }

      id = R.id.tv_climate_today;
      AppCompatTextView tvClimateToday = (AppCompatTextView) rootView.findViewById(id);
      if (tvClimateToday == null) {
        break missingId;
      }

      id = R.id.tv_temperature_today;
      AppCompatTextView tvTemperatureToday = (AppCompatTextView) rootView.findViewById(id);
      if (tvTemperatureToday == null) {
        break missingId;
      }

      id = R.id.tv_temperature_unit_today;
      AppCompatTextView tvTemperatureUnitToday = (AppCompatTextView) rootView.findViewById(id);
      if (tvTemperatureUnitToday == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check. A root of another type raises
      // ClassCastException here, after all six children were already found.
      return new RowItemWeatherWidgetFeedBinding((ConstraintLayout) rootView, clWeatherInfo,
          ivClimateConditionToday, rvDailyForecast, tvClimateToday, tvTemperatureToday,
          tvTemperatureUnitToday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
