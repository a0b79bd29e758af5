/*
 * Shows a single weather card in a RecyclerView, filled from the last WeatherFeedResponse passed
 * to updateWeatherData. onCreateViewHolder inflates the dark or light card layout depending on the
 * constructor flag. onBindViewHolder wraps the stored response and a base URL read from remote
 * config into a WeatherFeedItem, and the view holder's init writes it into the text and image
 * views. showWeatherDetailItem tells callers from the search query whether the card applies, and
 * every tap on the card calls the constructor's click callback.
 */
package ch.android.launcher.search.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.android.launcher.search.WeatherClimateCondition
import ch.android.launcher.search.WeatherFeedItem

import com.android.launcher3.R
import com.welrovan.android.model.WeatherFeedResponse

import config.RemoteConfig as c_2
import h.k.a.h.i_2

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

import kotlin.math.roundToInt

class WeatherItemAdapter(private val darkTheme: Boolean, private val onItemClickListener: () -> Unit) :
    RecyclerView.Adapter<WeatherItemAdapter.WeatherViewHolder>() {

    private var weatherFeedResponse: WeatherFeedResponse? = null

    /**
     * The count stays one even before any data arrives, in which case onBindViewHolder leaves the
     * inflated views as they are.
     */
    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: WeatherViewHolder, position: Int) {
        weatherFeedResponse?.let {
            holder.init(WeatherFeedItem(it, c_2.getString("weather_base_url")))
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): WeatherViewHolder {
        val itemLayoutId =
                if (darkTheme) R.layout.weather_card_dark_theme else R.layout.weather_card
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        return WeatherViewHolder(layoutInflater.inflate(itemLayoutId, viewGroup, false))
    }

    // True when some word of the query is a prefix of "weather" (at least 3 chars) and data is loaded
    fun showWeatherDetailItem(searchText: String): Boolean {
        // Worked case: "Wea now" splits into "Wea" and "now", and "wea" starts with w, has three
        // letters and occurs in "weather", so the result is true once data is loaded. "we" alone
        // fails the length check.
        return (searchText.split(" ").any {
            it.lowercase(Locale.ROOT)
                .startsWith("w") && it.length > 2 && ("weather".contains(it.lowercase(Locale.ROOT)))
        }) && weatherFeedResponse != null
    }

    fun updateWeatherData(weatherFeedResponse: WeatherFeedResponse) {
        // Nothing is notified here, so the caller has to ask the RecyclerView to rebind before the
        // card shows the new data.
        this.weatherFeedResponse = weatherFeedResponse
    }

    inner class WeatherViewHolder(itemView: View): i_2(itemView) {
        private val temperature: TextView = itemView.findViewById(R.id.tv_temperature)
        private val precipitation: TextView =
                itemView.findViewById(R.id.tv_precipitation)
        private val weather: ImageView = itemView.findViewById(R.id.iv_weather)
        private val weatherCondition: TextView =
                itemView.findViewById(R.id.tv_weather_condition)
        private val minMaxTemperature: TextView = itemView.findViewById(R.id.tv_min_max_temperature)
        private val df: DecimalFormat = DecimalFormat("#.##")

        init {
            // The listener is set once per holder, when it is created, so rebinding does not add
            // more listeners.
            itemView.setOnClickListener { onItemClickListener() }
        }

        fun init(weatherFeedItem: WeatherFeedItem) {
            val context = itemView.context
            val weatherFeedResponse = weatherFeedItem.weatherFeedResponse
            val currentWeather = weatherFeedResponse?.currentWeatherDTO

            temperature.text =
                context.getString(
                    R.string.temperature_in_city,
                        currentWeather?.let { toFahrenheit(it.temperature).roundToInt() }.toString(),
                    weatherFeedResponse?.city ?: "your city"
                )
            // This text is overwritten further down by the formatted percentage, so it only stands
            // when current weather or humidity is missing.
            precipitation.text = currentWeather?.humidity.toString()

            currentWeather?.let {
                val iconUrl = it.icon

                // When the icon is null, the image view keeps whatever drawable it already had.
                iconUrl?.let { url ->
                    weather.setImageResource(WeatherClimateCondition.getIcon(url))
                }
            }

            // Worked case: the summary "partly-cloudy" has no spaces, so it is split on hyphens
            // and becomes "Partly Cloudy".
            weatherCondition.text = getPrettyIconName(currentWeather?.summary ?: "")

            minMaxTemperature.text =
                    context.getString(
                            R.string.min_max_temperature,
                            weatherFeedResponse?.minTemp?.let { toFahrenheit(it).roundToInt() }.toString(),
                            weatherFeedResponse?.maxTemp?.let { toFahrenheit(it).roundToInt() }.toString(),
                    )

            // Humidity is read again here, so a missing current weather or humidity keeps the
            // earlier text. The fraction
            // is scaled to percent, so 0.731 becomes 73.1.
            val precipitationDouble: Double? = currentWeather?.humidity?.let { it * 100 }
            // The "#.##" pattern keeps at most two decimals, and CEILING rounds up, so 73.121
            // shows as 73.13 and 73.0 shows as 73.
            df.roundingMode = RoundingMode.CEILING
            if (precipitationDouble != null) precipitation.text = context.getString(R.string.percentage_precipitation_today, df.format(precipitationDouble).toString())

        }

        private fun getPrettyIconName(data: String): String {
            // Hyphens are only used when there is at most one space-separated piece, so "light
            // rain-showers" becomes "Light Rain-showers". Empty pieces from doubled spaces are
            // kept, so the output keeps the extra space, and empty input returns an empty string.
            var splittedData = data.split(" ")

            if (splittedData.size <= 1) {
                splittedData = data.split("-")
            }

            val builder = StringBuilder()

            for (index in splittedData.indices) {
                var name = splittedData[index]

                if (name.isNotEmpty()) {
                    name = StringBuilder().append(
                            if (name[0].isLowerCase()) {
                                name[0].titlecase(Locale.getDefault())
                            }
                            else name[0]
                    ).append(name.substring(1)).toString()
                }

                builder.append(name)
                if (index != splittedData.size - 1) builder.append(" ")
            }

            return builder.toString()
        }

        private fun toFahrenheit(celsius: Double): Double {
            // Worked case: 20 becomes 9·20/5 + 32 = 68.
            return (9 * celsius) / 5 + 32
        }
    }
}
