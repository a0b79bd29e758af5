/*
 * Binds the row_item_weather_feed layout, whose ConstraintLayout root holds two image views and
 * four CustomFontTextView labels, to one object with a field per child. inflate creates the tree
 * and passes it to bind, and bind can also take a view that is already inflated. Each child is
 * resolved in a fixed order, and the private constructor runs only after all six are found, so no
 * field is ever null.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welrovan.android.homepagenews.R;
import com.welrovan.android.homepagenews.utils.CustomFontTextView;

public final class RowItemWeatherFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTempIcon;

  @NonNull
  public final AppCompatImageView ivWeather;

  @NonNull
  public final CustomFontTextView tvMinMaxTemperature;

  @NonNull
  public final CustomFontTextView tvPrecipitation;

  @NonNull
  public final CustomFontTextView tvTemperature;

  @NonNull
  public final CustomFontTextView tvWeatherCondition;

  /**
   * Receives the root plus the six children in the same order that bind looks them up; only bind
   * calls it.
   */
  private RowItemWeatherFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTempIcon, @NonNull AppCompatImageView ivWeather,
      @NonNull CustomFontTextView tvMinMaxTemperature,
      @NonNull CustomFontTextView tvPrecipitation, @NonNull CustomFontTextView tvTemperature,
      @NonNull CustomFontTextView tvWeatherCondition) {
    this.rootView = rootView;
    this.ivTempIcon = ivTempIcon;
    this.ivWeather = ivWeather;
    this.tvMinMaxTemperature = tvMinMaxTemperature;
    this.tvPrecipitation = tvPrecipitation;
    this.tvTemperature = tvTemperature;
    this.tvWeatherCondition = tvWeatherCondition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemWeatherFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemWeatherFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off and then calling addView keeps bind's input the inflated root
    // rather than the parent. The inflater would return the parent if it attached the view itself.
    View root = inflater.inflate(R.layout.row_item_weather_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemWeatherFeedBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, falls through to the throw below.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first absence. If ivTempIcon and iv_weather are
      // found but tv_min_max_temperature is missing, id is left at that third id and the last
      // three are never searched.
      id = R.id.ivTempIcon;
      AppCompatImageView ivTempIcon = (AppCompatImageView) rootView.findViewById(id);
      if (ivTempIcon == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      AppCompatImageView ivWeather = (AppCompatImageView) rootView.findViewById(id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.tv_min_max_temperature;
      CustomFontTextView tvMinMaxTemperature = (CustomFontTextView) rootView.findViewById(id);
      if (tvMinMaxTemperature == null) {
        break missingId;
      }

      id = R.id.tv_precipitation;
      CustomFontTextView tvPrecipitation = (CustomFontTextView) rootView.findViewById(id);
      if (tvPrecipitation == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      CustomFontTextView tvTemperature = (CustomFontTextView) rootView.findViewById(id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_weather_condition;
      CustomFontTextView tvWeatherCondition = (CustomFontTextView) rootView.findViewById(id);
      if (tvWeatherCondition == null) {
        break missingId;
      }

      // Reaching here means all six lookups returned views; the root is cast without a check, so
      // it must be a ConstraintLayout.
      return new RowItemWeatherFeedBinding((ConstraintLayout) rootView, ivTempIcon, ivWeather,
          tvMinMaxTemperature, tvPrecipitation, tvTemperature, tvWeatherCondition);
    }
    // getResourceName turns the numeric id into its package:type/entry name, and throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
