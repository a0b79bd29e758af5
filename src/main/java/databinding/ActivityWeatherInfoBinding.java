/*
 * Binds the weather info screen's views once, in the constructor, by looking each one up by id in
 * the inflated root and keeping it in a public final field. Included layouts come back as their
 * own bindings: three through DataBindingUtil.bind and two through their view-binding bind
 * methods. The two forecast views are custom views taken as they are.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.android.launcher3.R;
import com.android.weather.presentation.ui.customview.HomeDailyForecastView;
import com.android.weather.presentation.ui.customview.HomeHourlyForecastView;

import weatherbinding.ViewAirQualityIndexNewBinding;
import weatherbinding.ViewCurrentlyItemBinding;
import weatherbinding.ViewSunMoonNewBinding;

/**
 * View binding of activity_weather_info; its data-binding includes are bound through the module mapper.
 */
public final class ActivityWeatherInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final NestedScrollView contentView;

  @NonNull
  public final ViewCurrentlyItemBinding currentlyItemView;

  @NonNull
  public final ViewAirQualityIndexNewBinding airQualityContainer;

  @NonNull
  public final ViewSunMoonNewBinding sunMoonView;

  @NonNull
  public final HomeHourlyForecastView hourlyForecastView;

  @NonNull
  public final HomeDailyForecastView dailyForecastView;

  @NonNull
  public final LayoutWeatherNoInternetBinding noInternetView;

  @NonNull
  public final LayoutWeatherLoaderBinding animationView;

  private ActivityWeatherInfoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
    contentView = rootView.findViewById(R.id.contentView);
    // DataBindingUtil.bind returns the binding class generated for the included layout, typed by
    // the field it is assigned to.
    currentlyItemView = DataBindingUtil.bind(rootView.findViewById(R.id.currentlyItemView));
    airQualityContainer = DataBindingUtil.bind(rootView.findViewById(R.id.airQualityContainer));
    sunMoonView = DataBindingUtil.bind(rootView.findViewById(R.id.sunMoonView));
    hourlyForecastView = rootView.findViewById(R.id.hourlyForecastView);
    dailyForecastView = rootView.findViewById(R.id.dailyForecastView);
    // The roots of these two includes must be a LinearLayout and a FrameLayout, because each bind
    // method casts to that type.
    noInternetView = LayoutWeatherNoInternetBinding.bind(rootView.findViewById(R.id.noInternetView));
    animationView = LayoutWeatherLoaderBinding.bind(rootView.findViewById(R.id.animationView));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must add the root itself. A root
    // other than a FrameLayout fails the cast below.
    View root = inflater.inflate(R.layout.activity_weather_info, null, false);
    return new ActivityWeatherInfoBinding((FrameLayout) root);
  }
}
