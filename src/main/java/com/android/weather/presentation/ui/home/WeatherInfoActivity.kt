/*
 * Hosts the weather home screen. onCreate builds a factory that holds one HomeViewModel provider,
 * inflates the layout and starts the loading animation. It then chooses a location or non-location
 * load, wires the click and refresh listeners, and subscribes each LiveData of the view model to
 * an observer that updates the screen. Location state is checked again in two more places: when a
 * providers-changed broadcast reports GPS enabled, and when the location permission result
 * arrives. homeViewModel must be set before any of these load calls run.
 */
package com.android.weather.presentation.ui.home

import action.RetryClickListener
import action.SettingsClickListener
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import api.WeatherApiClient
import click.ActivityClickListener
import click.ActivityLongClickListener
import databinding.ActivityWeatherInfoBinding
import factory.ViewModelFactory
import kotlin.jvm.internal.FunctionAdapter
import location.LocationUtils
import module.ApplicationDependency
import module.DependencyModule
import observer.ActivityAirQualityObserver
import observer.ActivityAlertObserver
import observer.ActivityForecastObserver
import observer.ActivityLocationObserver
import observer.ActivitySunObserver
import observer.ActivityTemperatureObserver
import observer.ActivityWeatherObserver
import observer.AnalyticsSession
import observer.DefaultUnitObserver
import observer.LocationChangeListener
import provider.ViewModelProviderEntry
import source.WeatherDataSource
import tracker.LocationTracker
import util.ViewUtils
import viewmodel.HomeViewModel
import java.util.Collections

class WeatherInfoActivity : AppCompatActivity() {

    lateinit var viewModelFactory: ViewModelFactory
    var locationManager: LocationManager? = null

    lateinit var binding: ActivityWeatherInfoBinding

    lateinit var homeViewModel: HomeViewModel

    var locationTracker: LocationTracker? = null

    var analyticsSession: AnalyticsSession? = null

    val countryCodes = listOf(*arrayOf("US", "CA"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val applicationDependency = ApplicationDependency(application)
        val weatherApiClient = WeatherApiClient()
        val weatherDataSource = WeatherDataSource()
        val dependencyModule = DependencyModule()
        // The factory gets a single mapping, from HomeViewModel's class to its provider, and
        // HomeViewModel is the only type requested from it below.
        val providers = Collections.singletonMap(
            HomeViewModel::class.java,
            ViewModelProviderEntry(weatherApiClient, weatherDataSource, dependencyModule, applicationDependency).provider
        )

        viewModelFactory = ViewModelFactory(providers)

        binding = ActivityWeatherInfoBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.getRoot())
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        this.locationManager = locationManager
        // Must run before updateLocationState, the listeners and the observers below, since they
        // all reach homeViewModel; attachActivity hands this activity to it.
        homeViewModel = ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)
        homeViewModel.attachActivity(this)
        locationTracker = LocationTracker(application)

        binding.animationView.animView.playAnimation()
        updateLocationState()

        // The tracker created just above gets a listener bound to this activity; onDestroy
        // releases the tracker.
        locationTracker?.addLocationListener(LocationChangeListener(this))

        binding.currentlyItemView.settingsButton.setOnClickListener(SettingsClickListener(this, 11))

        binding.noInternetView.retry.setOnClickListener(ActivityClickListener(this, 10))

        binding.currentlyItemView.retryButton.setOnClickListener(RetryClickListener(this, 8))
        binding.airQualityContainer.detailsButton.setOnClickListener(ActivityLongClickListener(this, 17))

        val consumer = action.RefreshListener(this, 7)
        binding.swipeRefreshLayout.setOnRefreshListener(consumer)
        // Each observer is wrapped in FunctionObserver so that a function value can be passed
        // where LiveData expects an Observer. This activity is the lifecycle owner.
        homeViewModel.temperatureData.observe(this, FunctionObserver(ActivityTemperatureObserver(this)))
        homeViewModel.unitData.observe(this, FunctionObserver(DefaultUnitObserver))
        homeViewModel.airQualityData.observe(this, FunctionObserver(ActivityAirQualityObserver(this)))
        homeViewModel.sunData.observe(this, FunctionObserver(ActivitySunObserver(this)))
        homeViewModel.locationData.observe(this, FunctionObserver(ActivityLocationObserver(this)))
        homeViewModel.weatherData.observe(this, FunctionObserver(ActivityWeatherObserver(this)))
        homeViewModel.alertData.observe(this, FunctionObserver(ActivityAlertObserver(this)))
        homeViewModel.forecastData.observe(this, FunctionObserver(ActivityForecastObserver(this)))

        analyticsSession = AnalyticsSession()
        homeViewModel.logEvent("platform_weather_screen_open")

        // Both actions are registered, but onReceive acts only on the providers-changed action, so
        // the other one is passed over.
        val filter = IntentFilter("android.location.PROVIDERS_CHANGED")
        filter.addAction("android.intent.action.PROVIDER_CHANGED")

        registerReceiver(locationReceiver, filter, 2)
    }

    // Reloads the weather once GPS is turned on, then stops listening.
    val locationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                val manager = context.getSystemService(LOCATION_SERVICE) as LocationManager
                if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // The receiver is a property that is initialised with the instance, so it
                    // exists before onCreate runs. This check keeps updateLocationState from
                    // reading the lateinit homeViewModel before it is set.
                    if (this@WeatherInfoActivity::homeViewModel.isInitialized) {
                        updateLocationState()
                    }
                    // Unregisters only once GPS is on. Other provider changes leave it registered,
                    // so a later GPS switch is still caught.
                    unregisterReceiver(this)
                }
            }
        }
    }

    fun updateLocationState() {
        // With location permission it loads by location, otherwise without. Called from onCreate
        // and from the receiver.
        if (LocationUtils.hasLocationPermission(this@WeatherInfoActivity.applicationContext)) homeViewModel.loadWithLocation() else homeViewModel.loadWithoutLocation()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Does nothing when the tracker is null.
        locationTracker?.release()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Acts only on request code 100 whose first requested permission is fine location. Every
        // other result goes only to super.
        if (requestCode == 100 && permissions.isNotEmpty() && TextUtils.equals("android.permission.ACCESS_FINE_LOCATION", permissions[0])) {
            val viewModel: HomeViewModel
            val eventName: String
            // A result of 0 takes the granted path: the animation view is shown again, the
            // animation replays and the location load starts. In both branches the matching event
            // name is picked and then logged once, after the if.
            if (ContextCompat.checkSelfPermission(this@WeatherInfoActivity.applicationContext, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                val a1 = binding.animationView.root
                ViewUtils.show(a1)
                binding.animationView.animView.playAnimation()
                homeViewModel.loadWithLocation()
                viewModel = homeViewModel
                eventName = "platform_weather_screen_location_permission_granted"
            } else {
                viewModel = homeViewModel
                eventName = "platform_weather_screen_location_permission_denied"
            }
            viewModel.logEvent(eventName)
        }
    }

    // Wraps a function as an Observer; two wrappers are equal when they hold the same function.
    internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
        FunctionAdapter {
        /**
         * Forwards each LiveData value straight to the wrapped function.
         */
        override fun onChanged(t: T) = this.function.invoke(t)

        /**
         * Any Observer that is also a FunctionAdapter can match, not only a FunctionObserver.
         * hashCode below uses the same function, so equal wrappers hash alike.
         */
        override fun equals(other: Any?): Boolean = other is Observer<*> &&
            other is FunctionAdapter &&
            function == other.functionDelegate

        override fun getFunctionDelegate(): Function<*> = function

        override fun hashCode() = function.hashCode()
    }

    companion object {
        const val NO_FLAGS: Int = 0
    }
}
