/*
 * Maps the data-binding layout ids and tags of thirteen layouts to their generated binding
 * classes, and lists other mappers to consult. layoutIdMap turns a resource id into a local index
 * from 1 to 13, which getDataBinder switches on. The view's tag must then equal that layout's
 * "layout/<name>_0" string before a binding is built. getLayoutId goes the reverse way, from tag
 * to resource id, through InnerLayoutIdLookup, and convertBrIdToString names binding variable ids
 * through InnerBrLookup. All tables are filled once in static initializers and only read
 * afterwards.
 */
package com.android.weather;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

import weatherbinding.AirpollutionWeatherBottomSheetBinding;
import weatherbinding.AqiMeterLayoutNewBinding;
import weatherbinding.HomeDailyForecastItemLibBinding;
import weatherbinding.HomeHourlyForecastItemLibBinding;
import weatherbinding.ViewAirQualityIndexNewBinding;
import weatherbinding.ViewAirQualityNewBinding;
import weatherbinding.ViewCurrentlyItemBinding;
import weatherbinding.ViewSunMoonNewBinding;
import weatherbinding.ViewWeatherHomeCurrentlyAttrsBinding;
import weatherbinding.ViewWeatherHomeDailyForecastBinding;
import weatherbinding.ViewWeatherHomeHourlyForecastBinding;
import weatherbinding.WeatherInfoLayoutBinding;
import weatherbinding.WeatherWidgetCustomViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Resource layout id to local index; SparseIntArray.get returns 0 for a missing key, so 0 means
   * "not one of these layouts" and the indices start at 1.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(13);

  static {
    layoutIdMap.put(R.layout.airpollution_weather_bottom_sheet, 1);
    layoutIdMap.put(R.layout.aqi_meter_layout_new, 2);
    layoutIdMap.put(R.layout.home_daily_forecast_item_lib, 3);
    layoutIdMap.put(R.layout.home_hourly_forecast_item_lib, 4);
    layoutIdMap.put(R.layout.view_air_quality_index_new, 5);
    layoutIdMap.put(R.layout.view_air_quality_new, 6);
    layoutIdMap.put(R.layout.view_currently_item, 7);
    layoutIdMap.put(R.layout.view_sun_moon_new, 8);
    layoutIdMap.put(R.layout.view_weather_home_currently_attrs, 9);
    layoutIdMap.put(R.layout.view_weather_home_daily_forecast, 10);
    layoutIdMap.put(R.layout.view_weather_home_hourly_forecast, 11);
    layoutIdMap.put(R.layout.weather_info_layout, 12);
    layoutIdMap.put(R.layout.weather_widget_custom_view, 13);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 3 covers the two fixed mappers plus the optional one found by name.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.common.DataBinderMapperImpl());
    // The list holds two mappers when this class is absent or cannot be built, and three when it
    // can.
    addByName(result, "com.welrovan.android.base.DataBinderMapperImpl");
    return result;
  }

  // The base module's mapper is not always in the build; it joins by name when it is.
  private static void addByName(List<DataBinderMapper> result, String name) {
    try {
      // Needs a no-argument constructor; a class that loads but is not a DataBinderMapper fails
      // the cast with ClassCastException, which this catch does not cover.
      result.add((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException ignored) {
    }
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.view_sun_moon_new gives 8, while a layout not in the table gives 0 and the
    // method falls through to return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is only checked for known layouts; an untagged view of one of them throws rather
      // than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with its layout's one expected string and builds that binding,
      // or throws IllegalArgumentException naming the layout and the tag received; e.g. index 8
      // with tag "layout/view_sun_moon_new_0" yields ViewSunMoonNewBinding, while
      // "layout/view_sun_moon_new_1" throws.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/airpollution_weather_bottom_sheet_0".equals(tag)) {
            return new AirpollutionWeatherBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for airpollution_weather_bottom_sheet is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/aqi_meter_layout_new_0".equals(tag)) {
            return new AqiMeterLayoutNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for aqi_meter_layout_new is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/home_daily_forecast_item_lib_0".equals(tag)) {
            return new HomeDailyForecastItemLibBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_daily_forecast_item_lib is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/home_hourly_forecast_item_lib_0".equals(tag)) {
            return new HomeHourlyForecastItemLibBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hourly_forecast_item_lib is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/view_air_quality_index_new_0".equals(tag)) {
            return new ViewAirQualityIndexNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_air_quality_index_new is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/view_air_quality_new_0".equals(tag)) {
            return new ViewAirQualityNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_air_quality_new is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/view_currently_item_0".equals(tag)) {
            return new ViewCurrentlyItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_currently_item is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/view_sun_moon_new_0".equals(tag)) {
            return new ViewSunMoonNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_sun_moon_new is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/view_weather_home_currently_attrs_0".equals(tag)) {
            return new ViewWeatherHomeCurrentlyAttrsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_weather_home_currently_attrs is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/view_weather_home_daily_forecast_0".equals(tag)) {
            return new ViewWeatherHomeDailyForecastBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_weather_home_daily_forecast is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/view_weather_home_hourly_forecast_0".equals(tag)) {
            return new ViewWeatherHomeHourlyForecastBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_weather_home_hourly_forecast is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/weather_info_layout_0".equals(tag)) {
            return new WeatherInfoLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for weather_info_layout is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/weather_widget_custom_view_0".equals(tag)) {
            return new WeatherWidgetCustomViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for weather_widget_custom_view is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper has no binding for the layout, so other mappers can be
    // tried.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // None of the thirteen layouts is bound from several views here, so the method returns null
    // for all of them; the tag check still throws when a known layout's first view is untagged.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Keys are the same tag strings getDataBinder expects, e.g. "layout/weather_info_layout_0"
    // gives R.layout.weather_info_layout; an unknown tag gives 0, the same value as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table, so any id outside 0 to 6 maps to
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Binding variable ids 0 to 6 and their names, alphabetical after "_all" at 0.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adModel");
      sKeys.put(2, "callback");
      sKeys.put(3, "data");
      sKeys.put(4, "enableAd");
      sKeys.put(5, "model");
      sKeys.put(6, "vm");
    }
  }

  /**
   * Tag to resource layout id for the same thirteen layouts as layoutIdMap, read by getLayoutId.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/airpollution_weather_bottom_sheet_0", R.layout.airpollution_weather_bottom_sheet);
      sKeys.put("layout/aqi_meter_layout_new_0", R.layout.aqi_meter_layout_new);
      sKeys.put("layout/home_daily_forecast_item_lib_0", R.layout.home_daily_forecast_item_lib);
      sKeys.put("layout/home_hourly_forecast_item_lib_0", R.layout.home_hourly_forecast_item_lib);
      sKeys.put("layout/view_air_quality_index_new_0", R.layout.view_air_quality_index_new);
      sKeys.put("layout/view_air_quality_new_0", R.layout.view_air_quality_new);
      sKeys.put("layout/view_currently_item_0", R.layout.view_currently_item);
      sKeys.put("layout/view_sun_moon_new_0", R.layout.view_sun_moon_new);
      sKeys.put("layout/view_weather_home_currently_attrs_0", R.layout.view_weather_home_currently_attrs);
      sKeys.put("layout/view_weather_home_daily_forecast_0", R.layout.view_weather_home_daily_forecast);
      sKeys.put("layout/view_weather_home_hourly_forecast_0", R.layout.view_weather_home_hourly_forecast);
      sKeys.put("layout/weather_info_layout_0", R.layout.weather_info_layout);
      sKeys.put("layout/weather_widget_custom_view_0", R.layout.weather_widget_custom_view);
    }
  }
}
