package action

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.weather.presentation.ui.home.WeatherInfoActivity

// The second argument of these listeners is the index the screen gives each of its actions.

/** The location alert's button: fix what the alert names, then load again. */
class RetryClickListener(private val activity: WeatherInfoActivity, val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.homeViewModel.resolveLocationAlert()
        activity.updateLocationState()
    }
}

/** Switches the temperature unit. */
class SettingsClickListener(private val activity: WeatherInfoActivity, val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.homeViewModel.switchUnit()
    }
}

/** Swipe to refresh: loads again from the server. */
class RefreshListener(private val activity: WeatherInfoActivity, val index: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.homeViewModel.refresh()
        activity.homeViewModel.logEvent("platform_weather_screen_refresh")
        activity.updateLocationState()
    }
}
