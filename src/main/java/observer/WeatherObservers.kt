/*
 * Copies the weather view model's state into the activity's bound views, one function object per
 * piece of state: current conditions, location name, air quality, sun times, forecasts, load state
 * and location alerts. Every Activity observer reads activity.binding when invoked, so it must
 * only be called once the binding exists. DefaultUnitObserver instead stores the last unit in
 * default shared preferences under HomeViewModel.PREF_UNIT.
 */
package observer

import androidx.preference.PreferenceManager
import com.android.launcher3.R
import com.android.weather.presentation.ui.home.WeatherInfoActivity
import com.welrovan.android.App
import model.AirQualityUiModel
import model.CurrentWeatherUiModel
import model.ForecastUiModel
import model.LocationAlert
import model.SunUiModel
import model.WeatherLoadState
import units.TemperatureUnit
import util.ViewUtils
import viewmodel.HomeViewModel

class ActivityTemperatureObserver(private val activity: WeatherInfoActivity) : (CurrentWeatherUiModel?) -> Unit {
    /**
     * A null model blanks every text but keeps the last icon, since setImageResource runs only
     * with data; attrsView still receives the null.
     */
    override fun invoke(data: CurrentWeatherUiModel?) {
        val card = activity.binding.currentlyItemView
        card.temperature.text = data?.temperature ?: ""
        card.unit.text = data?.unit ?: ""
        card.description.text = data?.description ?: ""
        card.minMax.text = data?.minMax ?: ""
        if (data != null) card.icon.setImageResource(data.icon)
        card.attrsView.setData(data)
    }
}

/** Keeps the last unit shown as the default for the next visit. */
object DefaultUnitObserver : (TemperatureUnit?) -> Unit {
    override fun invoke(unit: TemperatureUnit?) {
        // A null unit writes nothing, so the stored default stays as it was.
        unit ?: return
        // Stored by the enum's name and written asynchronously by apply().
        PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit()
            .putString(HomeViewModel.PREF_UNIT, unit.name).apply()
    }
}

class ActivityAirQualityObserver(private val activity: WeatherInfoActivity) : (AirQualityUiModel?) -> Unit {
    override fun invoke(data: AirQualityUiModel?) {
        val container = activity.binding.airQualityContainer
        // No air-quality data hides the whole card rather than showing an empty gauge.
        if (data == null) {
            ViewUtils.hide(container.root)
            return
        }
        ViewUtils.show(container.root)
        // The number goes into the gauge text here; updateAqi gets both the angle and the value
        // for the dial.
        container.airQualityView.binding.gauge.aqiValue.text = data.aqi.toString()
        container.airQualityView.updateAqi(data.angle, data.aqi)
    }
}

class ActivitySunObserver(private val activity: WeatherInfoActivity) : (SunUiModel?) -> Unit {
    override fun invoke(data: SunUiModel?) {
        // Null sun data leaves the previous arc and labels on screen.
        data ?: return
        val sun = activity.binding.sunMoonView
        sun.sunMoonArc.sunriseTime = data.sunrise
        sun.sunMoonArc.sunsetTime = data.sunset
        sun.sunMoonArc.currentTime = data.now
        // Lays the arc out again with the new sunrise, sunset and current times.
        sun.sunMoonArc.requestLayout()
        sun.sunrise.text = activity.getString(R.string.weather_sunrise, data.sunriseLabel)
        sun.sunset.text = activity.getString(R.string.weather_sunset, data.sunsetLabel)
    }
}

class ActivityLocationObserver(private val activity: WeatherInfoActivity) : (String?) -> Unit {
    override fun invoke(name: String?) {
        activity.binding.currentlyItemView.location.text = name ?: ""
    }
}

/** Loader while loading (unless the swipe spinner shows it), the content once loaded, the offline view on failure. */
class ActivityWeatherObserver(private val activity: WeatherInfoActivity) : (WeatherLoadState?) -> Unit {
    override fun invoke(state: WeatherLoadState?) {
        val binding = activity.binding
        when (state) {
            // While the pull-to-refresh spinner is showing, the full-screen loader stays hidden,
            // so only one indicator shows.
            WeatherLoadState.LOADING -> if (!binding.swipeRefreshLayout.isRefreshing) {
                ViewUtils.show(binding.animationView.root)
                binding.animationView.animView.playAnimation()
            }
            WeatherLoadState.LOADED -> {
                stopLoading()
                ViewUtils.hide(binding.noInternetView.root)
                ViewUtils.show(binding.contentView)
            }
            WeatherLoadState.ERROR -> {
                stopLoading()
                ViewUtils.hide(binding.contentView)
                ViewUtils.show(binding.noInternetView.root)
            }
            null -> {}
        }
    }

    /**
     * Ends both indicators whichever one started the load, so LOADED and ERROR both clear the
     * swipe spinner too.
     */
    private fun stopLoading() {
        activity.binding.animationView.animView.cancelAnimation()
        ViewUtils.hide(activity.binding.animationView.root)
        activity.binding.swipeRefreshLayout.isRefreshing = false
    }
}

class ActivityAlertObserver(private val activity: WeatherInfoActivity) : (LocationAlert?) -> Unit {
    override fun invoke(alert: LocationAlert?) {
        val card = activity.binding.currentlyItemView
        // Only NO_PERMISSION and LOCATION_OFF show the alert; null and any other value hide it and
        // return before the show below.
        when (alert) {
            LocationAlert.NO_PERMISSION -> card.alertText.setText(R.string.weather_alert_permission)
            LocationAlert.LOCATION_OFF -> card.alertText.setText(R.string.weather_alert_gps)
            else -> {
                ViewUtils.hide(card.alertContainer)
                return
            }
        }
        ViewUtils.show(card.alertContainer)
    }
}

class ActivityForecastObserver(private val activity: WeatherInfoActivity) : (ForecastUiModel?) -> Unit {
    override fun invoke(data: ForecastUiModel?) {
        // Null forecast data keeps the current hourly and daily lists.
        data ?: return
        activity.binding.hourlyForecastView.setData(data.hourly)
        activity.binding.dailyForecastView.setData(data.daily)
    }
}
