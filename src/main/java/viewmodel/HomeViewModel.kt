/*
 * Finds a place (the newest last-known device fix, a new fix, or a location fetched from the data
 * source when there is none), loads its full forecast on the IO dispatcher and writes display
 * models to the LiveData fields. load is the only path to the network. It keeps the place and the
 * answer, so onDeviceLocation can skip nearby fixes and switchUnit can redraw without a request.
 * attachActivity must come first for permission requests and the settings screen to open.
 */
package viewmodel

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.WeatherApiClient
import com.android.weather.domain.models.CompleteForecastResponse
import com.android.weather.domain.models.LastLocation
import com.android.weather.domain.models.WeatherQueryParam
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.AirQualityUiModel
import model.CurrentWeatherUiModel
import model.DailyForecastItem
import model.ForecastUiModel
import model.HourlyForecastItem
import model.LocationAlert
import model.SunUiModel
import model.UsAirQualityIndex
import model.WeatherIcons
import model.WeatherLoadState
import module.ApplicationDependency
import module.DependencyModule
import source.WeatherDataSource
import units.TemperatureUnit
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Weather screen state: finds the place (device location, or the network-address location
 * without it), loads its weather and turns it into the eight pieces the screen observes.
 */
class HomeViewModel(
    private val apiClient: WeatherApiClient,
    private val dataSource: WeatherDataSource,
    private val module: DependencyModule,
    private val appDependency: ApplicationDependency,
) : ViewModel() {

    /**
     * Written on the main thread only. Each successful render replaces temperature, location, sun,
     * air quality and forecast together.
     */
    val temperatureData = MutableLiveData<CurrentWeatherUiModel>()
    val unitData = MutableLiveData<TemperatureUnit>()
    val airQualityData = MutableLiveData<AirQualityUiModel?>()
    val sunData = MutableLiveData<SunUiModel>()
    val locationData = MutableLiveData<String>()
    val weatherData = MutableLiveData<WeatherLoadState>()
    val alertData = MutableLiveData<LocationAlert>()
    val forecastData = MutableLiveData<ForecastUiModel>()

    /**
     * Held weakly so a destroyed activity is not kept alive. With none attached, permission
     * requests and the settings screen are skipped.
     */
    private var activity = WeakReference<Activity>(null)
    /**
     * Limits loadWithoutLocation to one permission request per ViewModel, while
     * resolveLocationAlert asks on every call.
     */
    private var permissionAsked = false
    private var refreshNext = false
    /**
     * Cancelled by each new load, so an older answer is not rendered over a newer one.
     */
    private var loadJob: Job? = null
    /**
     * Place of the last successful load. onDeviceLocation measures new fixes against it, and
     * render uses its address when the answer has no name.
     */
    private var place: LastLocation? = null
    /**
     * Last answer that rendered without error, which switchUnit redraws in the new unit.
     */
    private var response: CompleteForecastResponse? = null

    fun attachActivity(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    /** Loads for the device's last known position, or the network-address one when there is none yet. */
    fun loadWithLocation() {
        val manager = appDependency.locationManager
        val enabled = manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
        alertData.value = if (enabled) LocationAlert.NONE else LocationAlert.LOCATION_OFF
        // The alert does not stop the load: a last-known fix is still tried, and with none
        // load(null) fetches the place from the data source.
        load(lastKnownLocation(manager)?.toLastLocation())
    }

    /** Loads for the network-address location and asks once for the location permission. */
    fun loadWithoutLocation() {
        alertData.value = LocationAlert.NO_PERMISSION
        if (!permissionAsked) {
            permissionAsked = true
            requestPermission()
        }
        load(null)
    }

    /** A new device fix reloads only when it is a different place (over 5 km) from the one shown. */
    fun onDeviceLocation(location: Location) {
        val shown = place
        // Only a shown device fix is compared. With nothing shown, or with a place not flagged as
        // current, every fix reloads.
        if (shown != null && shown.isCurrentLocation) {
            val distance = FloatArray(1)
            Location.distanceBetween(shown.latitude, shown.longitude, location.latitude, location.longitude, distance)
            // distanceBetween writes metres into distance[0]: a fix 3,200 m away returns here, and
            // one 5,000 m away reloads.
            if (distance[0] < 5000f) return
        }
        load(location.toLastLocation())
    }

    /** The next load goes to the server instead of reusing the last answer. */
    fun refresh() {
        // Loads nothing itself; the next load call sends the refresh flag.
        refreshNext = true
    }

    fun switchUnit() {
        val next = currentUnit().toggled()
        unitData.value = next
        // Before the first successful load there is nothing to redraw.
        response?.let { render(it) }
        logEvent("platform_weather_screen_unit_changed")
    }

    /** Acts on the location alert: asks for the permission, or opens the location settings. */
    fun resolveLocationAlert() {
        when (alertData.value) {
            LocationAlert.NO_PERMISSION -> requestPermission()
            LocationAlert.LOCATION_OFF -> activity.get()?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            else -> {}
        }
    }

    fun logEvent(name: String) = module.logEvent(name)

    private fun requestPermission() {
        activity.get()?.let {
            ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_LOCATION_PERMISSION)
        }
    }

    private fun load(devicePlace: LastLocation?) {
        loadJob?.cancel()
        // Taken before the coroutine starts, so a refresh() made while this request runs marks the
        // following one.
        val refresh = refreshNext
        refreshNext = false
        weatherData.value = WeatherLoadState.LOADING
        loadJob = viewModelScope.launch {
            try {
                val (where, answer) = withContext(module.ioDispatcher) {
                    // Without a device place, the place itself is fetched first and then its
                    // forecast.
                    val where = devicePlace ?: dataSource.fetchGeoLocation(apiClient)
                    where to dataSource.fetchCompleteForecast(apiClient,
                        WeatherQueryParam(where.latitude, where.longitude, refresh))
                }
                place = where
                // Chosen once per ViewModel. A saved value equal to a TemperatureUnit constant
                // name wins; otherwise forCountry decides from the answer's country, or from the
                // place's country when the answer has none.
                if (unitData.value == null) {
                    val saved = appDependency.prefs.getString(PREF_UNIT, null)
                    unitData.value = TemperatureUnit.values().firstOrNull { it.name == saved }
                        ?: TemperatureUnit.forCountry(answer.current?.sys?.country ?: where.countryCode)
                }
                render(answer)
                // Kept only after render succeeds, so an answer without current weather leaves the
                // previous one in place.
                response = answer
                weatherData.value = WeatherLoadState.LOADED
            } catch (e: IOException) {
                // Network failures and render's missing-current-weather error both end in ERROR.
                weatherData.value = WeatherLoadState.ERROR
            } catch (e: IllegalStateException) {
                weatherData.value = WeatherLoadState.ERROR
            }
        }
    }

    private fun currentUnit() = unitData.value ?: TemperatureUnit.UNIT_CELSIUS

    private fun render(answer: CompleteForecastResponse) {
        val unit = currentUnit()
        val current = answer.current ?: throw IllegalStateException("No current weather")
        // current.timezone is a UTC offset in seconds, and times 1000 it becomes the zone's offset
        // in milliseconds. With 3600, a 05:00 UTC sunrise shows as 06:00, the place's own time.
        val zone = TimeZone.getTimeZone("GMT").also { it.rawOffset = current.timezone * 1000 }
        val clock = SimpleDateFormat("HH:mm", Locale.getDefault()).apply { timeZone = zone }
        val weekday = SimpleDateFormat("EEE", Locale.getDefault()).apply { timeZone = zone }
        // Today's daily high and low take priority over the current tempMax and tempMin.
        val today = answer.daily?.list?.firstOrNull()?.temp
        val weather = current.weather.firstOrNull()

        // Wind uses Locale.US so the decimal mark is a point: 3.46 becomes "3.5 m/s".
        temperatureData.value = CurrentWeatherUiModel(
            temperature = unit.fromCelsius(current.main.temperature).toString(),
            unit = unit.symbol,
            description = weather?.description?.replaceFirstChar { it.titlecase(Locale.getDefault()) } ?: "",
            icon = WeatherIcons.forCode(weather?.icon),
            minMax = "↑ ${unit.format(today?.max ?: current.main.tempMax)}  ↓ ${unit.format(today?.min ?: current.main.tempMin)}",
            feelsLike = unit.format(current.main.feelsLike),
            humidity = "${current.main.humidity}%",
            wind = String.format(Locale.US, "%.1f m/s", current.wind.speed),
            pressure = "${current.main.pressure} hPa",
        )
        // A blank city name falls back to the place's address, and null parts are dropped. With no
        // name or address and country "IN", the result is "IN".
        locationData.value = listOfNotNull(current.name.takeIf { it.isNotBlank() } ?: place?.address,
            current.sys.country).joinToString(", ")
        val sunrise = current.sys.sunrise * 1000
        val sunset = current.sys.sunset * 1000
        sunData.value = SunUiModel(sunrise, sunset, System.currentTimeMillis(), clock.format(sunrise), clock.format(sunset))
        // Null without an air-quality entry. Otherwise the US index and its angle are computed
        // from the first entry's components.
        airQualityData.value = answer.airQualityResponse?.list?.firstOrNull()?.let {
            val aqi = UsAirQualityIndex.of(it.components)
            AirQualityUiModel(aqi, UsAirQualityIndex.angle(aqi), it.components)
        }
        // Takes at most HOURLY_ITEMS entries, formatted in the place's zone. A missing hourly list
        // gives an empty row.
        val hourly = answer.hourly?.dataList.orEmpty().take(HOURLY_ITEMS).map {
            val time = it.timeOfForecast * 1000
            HourlyForecastItem(time, clock.format(time), weekday.format(time), unit.format(it.main.temperature),
                WeatherIcons.forCode(it.weatherList.firstOrNull()?.icon))
        }
        val daily = answer.daily?.list.orEmpty().map {
            val time = it.timeOfForecast * 1000
            DailyForecastItem(time, weekday.format(time), unit.format(it.temp.max), unit.format(it.temp.min),
                WeatherIcons.forCode(it.weatherList.firstOrNull()?.icon))
        }
        forecastData.value = ForecastUiModel(hourly, daily)
    }

    private fun lastKnownLocation(manager: LocationManager?): Location? {
        // A SecurityException or IllegalArgumentException from a provider counts as no fix. The
        // newest remaining fix by time wins, and the result is null when there is none.
        manager ?: return null
        return listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)
            .mapNotNull {
                try {
                    manager.getLastKnownLocation(it)
                } catch (e: SecurityException) {
                    null
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
            .maxByOrNull { it.time }
    }

    private fun Location.toLastLocation() = LastLocation(isCurrentLocation = true, latitude = latitude, longitude = longitude)

    companion object {
        const val REQUEST_LOCATION_PERMISSION = 100
        const val PREF_UNIT = "weather_temperature_unit"
        private const val HOURLY_ITEMS = 16
    }
}
