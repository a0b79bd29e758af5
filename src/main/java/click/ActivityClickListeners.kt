/*
 * Click handlers for the weather screen. The first hides the no-internet view and asks the
 * activity to update its location state. The second reads the current air quality data from the
 * home view model and shows it in a bottom sheet: the index and six pollutant readings. It then
 * logs an analytics event.
 */
package click

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.android.launcher3.R
import com.android.weather.presentation.ui.home.WeatherInfoActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import util.ViewUtils
import weatherbinding.AirpollutionWeatherBottomSheetBinding

/** The offline view's retry: shows the loader and loads again. */
class ActivityClickListener(private val activity: WeatherInfoActivity, val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        ViewUtils.hide(activity.binding.noInternetView.root)
        activity.updateLocationState()
    }
}

/** The air quality details: a bottom sheet with the index and each pollutant reading. */
class ActivityLongClickListener(private val activity: WeatherInfoActivity, val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // When no air quality data has loaded yet, the click does nothing: no sheet is shown and
        // no event is logged.
        val data = activity.homeViewModel.airQualityData.value ?: return
        val sheet = DataBindingUtil.inflate<AirpollutionWeatherBottomSheetBinding>(
            LayoutInflater.from(activity), R.layout.airpollution_weather_bottom_sheet, null, false)
        val c = data.components
        // The text is the localized label, then ": ", then the raw index value as given by the
        // data.
        sheet.aqiValue.text = activity.getString(R.string.weather_air_quality) + ": " + data.aqi
        // Each pollutant row passes its display name and its reading as the two format arguments
        // of the same string resource.
        sheet.pm25.text = activity.getString(R.string.weather_pollutant, "PM2.5", c.pm2_5)
        sheet.pm10.text = activity.getString(R.string.weather_pollutant, "PM10", c.pm10)
        sheet.o3.text = activity.getString(R.string.weather_pollutant, "O₃", c.o3)
        sheet.no2.text = activity.getString(R.string.weather_pollutant, "NO₂", c.no2)
        sheet.so2.text = activity.getString(R.string.weather_pollutant, "SO₂", c.so2)
        sheet.co.text = activity.getString(R.string.weather_pollutant, "CO", c.co)
        // A new binding and dialog are built on every click, and nothing keeps a reference to them
        // once shown.
        BottomSheetDialog(activity).apply { setContentView(sheet.root) }.show()
        activity.homeViewModel.logEvent("platform_weather_screen_aqi_details")
    }
}
