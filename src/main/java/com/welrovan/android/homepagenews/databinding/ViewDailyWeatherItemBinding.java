/*
 * Holds the views of the view_daily_weather_item layout: a LinearLayout root with text views for
 * the day, summary, temperatures, precipitation, humidity, wind and cloud cover, plus arrow and
 * condition images, a RelativeLayout section and a divider. inflate creates the tree and passes it
 * to bind, which checks twenty children by id in a fixed order and throws on the first one
 * missing. llparent is not looked up but taken from the root itself. The private constructor runs
 * only after every lookup succeeds, so all twenty-one public fields are non-null.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.welrovan.android.homepagenews.R;

public final class ViewDailyWeatherItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final ImageView arrowHigh;

  @NonNull
  public final ImageView arrowLow;

  @NonNull
  public final RelativeLayout bottomSection;

  /**
   * Declared as a plain View, so bind stores whatever view carries the divider id without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivClimateCondition;

  /**
   * The same object as rootView, exposed a second time under this name. It is never null because
   * it comes from the root, not from a search.
   */
  @NonNull
  public final LinearLayout llparent;

  @NonNull
  public final AppCompatTextView tvCloudCover;

  @NonNull
  public final AppCompatTextView tvCloudCoverVal;

  @NonNull
  public final AppCompatTextView tvDay;

  @NonNull
  public final AppCompatTextView tvHumidity;

  @NonNull
  public final AppCompatTextView tvHumidityVal;

  /**
   * tvMaxTemp and tvMaxTemp1 are two separate views, bound from tv_max_temp and tv_maxTemp
   * respectively. Changing either id in the layout breaks only its own field.
   */
  @NonNull
  public final AppCompatTextView tvMaxTemp;

  @NonNull
  public final AppCompatTextView tvMaxTemp1;

  /**
   * tvMinTemp comes from tv_min_temp and tvMinTemp1 from tv_minTemp, the same split as the maximum
   * pair.
   */
  @NonNull
  public final AppCompatTextView tvMinTemp;

  @NonNull
  public final AppCompatTextView tvMinTemp1;

  @NonNull
  public final AppCompatTextView tvPrecipitation;

  @NonNull
  public final AppCompatTextView tvPrecipitationVal;

  @NonNull
  public final AppCompatTextView tvSummary;

  @NonNull
  public final AppCompatTextView tvWindSpeed;

  @NonNull
  public final AppCompatTextView tvWindSpeedVal;

  /**
   * The parameters follow the alphabetical field order, which is also the order in which bind
   * resolves them. With twenty-two arguments, most of the same type, swapping two of them in a
   * call would still compile.
   */
  private ViewDailyWeatherItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull ImageView arrowHigh, @NonNull ImageView arrowLow,
      @NonNull RelativeLayout bottomSection, @NonNull View divider,
      @NonNull AppCompatImageView ivClimateCondition, @NonNull LinearLayout llparent,
      @NonNull AppCompatTextView tvCloudCover, @NonNull AppCompatTextView tvCloudCoverVal,
      @NonNull AppCompatTextView tvDay, @NonNull AppCompatTextView tvHumidity,
      @NonNull AppCompatTextView tvHumidityVal, @NonNull AppCompatTextView tvMaxTemp,
      @NonNull AppCompatTextView tvMaxTemp1, @NonNull AppCompatTextView tvMinTemp,
      @NonNull AppCompatTextView tvMinTemp1, @NonNull AppCompatTextView tvPrecipitation,
      @NonNull AppCompatTextView tvPrecipitationVal, @NonNull AppCompatTextView tvSummary,
      @NonNull AppCompatTextView tvWindSpeed, @NonNull AppCompatTextView tvWindSpeedVal) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.arrowHigh = arrowHigh;
    this.arrowLow = arrowLow;
    this.bottomSection = bottomSection;
    this.divider = divider;
    this.ivClimateCondition = ivClimateCondition;
    this.llparent = llparent;
    this.tvCloudCover = tvCloudCover;
    this.tvCloudCoverVal = tvCloudCoverVal;
    this.tvDay = tvDay;
    this.tvHumidity = tvHumidity;
    this.tvHumidityVal = tvHumidityVal;
    this.tvMaxTemp = tvMaxTemp;
    this.tvMaxTemp1 = tvMaxTemp1;
    this.tvMinTemp = tvMinTemp;
    this.tvMinTemp1 = tvMinTemp1;
    this.tvPrecipitation = tvPrecipitation;
    this.tvPrecipitationVal = tvPrecipitationVal;
    this.tvSummary = tvSummary;
    this.tvWindSpeed = tvWindSpeed;
    this.tvWindSpeedVal = tvWindSpeedVal;
  }

  /**
   * Returns the same object that llparent holds.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDailyWeatherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDailyWeatherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item root itself, which bind needs. Letting
    // the inflater attach would return the parent instead, and bind would then cast the parent to
    // LinearLayout.
    View root = inflater.inflate(R.layout.view_daily_weather_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDailyWeatherItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, falls through to the throw below.
    int id;
    missingId: {
      // The three arrow images are searched first, so a layout lacking both an arrow and a text
      // label reports the arrow id.
      id = R.id.arrow;
      AppCompatImageView arrow = (AppCompatImageView) rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrowHigh;
      ImageView arrowHigh = (ImageView) rootView.findViewById(id);
      if (arrowHigh == null) {
        break missingId;
      }

      id = R.id.arrowLow;
      ImageView arrowLow = (ImageView) rootView.findViewById(id);
      if (arrowLow == null) {
        break missingId;
      }

      id = R.id.bottomSection;
      RelativeLayout bottomSection = (RelativeLayout) rootView.findViewById(id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_climate_condition;
      AppCompatImageView ivClimateCondition = (AppCompatImageView) rootView.findViewById(id);
      if (ivClimateCondition == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast directly, so a root that is not a
      // LinearLayout throws ClassCastException here, before the remaining fourteen text views are
      // searched.
      LinearLayout llparent = (LinearLayout) rootView;

      id = R.id.tv_cloud_cover;
      AppCompatTextView tvCloudCover = (AppCompatTextView) rootView.findViewById(id);
      if (tvCloudCover == null) {
        break missingId;
      }

      id = R.id.tv_cloud_cover_val;
      AppCompatTextView tvCloudCoverVal = (AppCompatTextView) rootView.findViewById(id);
      if (tvCloudCoverVal == null) {
        break missingId;
      }

      id = R.id.tv_day;
      AppCompatTextView tvDay = (AppCompatTextView) rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      AppCompatTextView tvHumidity = (AppCompatTextView) rootView.findViewById(id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tv_humidity_val;
      AppCompatTextView tvHumidityVal = (AppCompatTextView) rootView.findViewById(id);
      if (tvHumidityVal == null) {
        break missingId;
      }

      id = R.id.tv_max_temp;
      AppCompatTextView tvMaxTemp = (AppCompatTextView) rootView.findViewById(id);
      if (tvMaxTemp == null) {
        break missingId;
      }

      // tv_maxTemp differs from tv_max_temp above only in spelling. Both must exist, and if only
      // this one is missing it is reported as package:id/tv_maxTemp.
      id = R.id.tv_maxTemp;
      AppCompatTextView tvMaxTemp1 = (AppCompatTextView) rootView.findViewById(id);
      if (tvMaxTemp1 == null) {
        break missingId;
      }

      id = R.id.tv_min_temp;
      AppCompatTextView tvMinTemp = (AppCompatTextView) rootView.findViewById(id);
      if (tvMinTemp == null) {
        break missingId;
      }

      id = R.id.tv_minTemp;
      AppCompatTextView tvMinTemp1 = (AppCompatTextView) rootView.findViewById(id);
      if (tvMinTemp1 == null) {
        break missingId;
      }

      id = R.id.tv_precipitation;
      AppCompatTextView tvPrecipitation = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrecipitation == null) {
        break missingId;
      }

      id = R.id.tv_precipitation_val;
      AppCompatTextView tvPrecipitationVal = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrecipitationVal == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      AppCompatTextView tvSummary = (AppCompatTextView) rootView.findViewById(id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_wind_speed;
      AppCompatTextView tvWindSpeed = (AppCompatTextView) rootView.findViewById(id);
      if (tvWindSpeed == null) {
        break missingId;
      }

      id = R.id.tv_wind_speed_val;
      AppCompatTextView tvWindSpeedVal = (AppCompatTextView) rootView.findViewById(id);
      if (tvWindSpeedVal == null) {
        break missingId;
      }

      // All twenty lookups succeeded. rootView is cast a second time here, and the llparent passed
      // alongside it refers to the same LinearLayout.
      return new ViewDailyWeatherItemBinding((LinearLayout) rootView, arrow, arrowHigh, arrowLow,
          bottomSection, divider, ivClimateCondition, llparent, tvCloudCover, tvCloudCoverVal,
          tvDay, tvHumidity, tvHumidityVal, tvMaxTemp, tvMaxTemp1, tvMinTemp, tvMinTemp1,
          tvPrecipitation, tvPrecipitationVal, tvSummary, tvWindSpeed, tvWindSpeedVal);
    }
    // For a layout that has every view up to tv_summary but lacks tv_wind_speed, id was last set
    // to tv_wind_speed. The message therefore reads "Missing required view with ID: " followed by
    // package:id/tv_wind_speed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
