/*
 * Binds one weather row of the home feed: today's conditions from the feed's current block go into
 * fixed views, and the daily forecast goes into a nested list. The nested list and its adapter are
 * built once per holder in init and reused on every bind, so setWeatherWidget only pushes new data
 * into them.
 */
package com.welrovan.android.homepagenews.ui.home.weather_widget

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.enums.ClimateCondition
import com.welrovan.android.homepagenews.model.WeatherFeed
import com.welrovan.android.homepagenews.ui.home.HomeFeedAdapter
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil
import com.welrovan.android.homepagenews.utils.setTemperatureText

class WeatherWidgetViewHolder(itemView: View, private val sharedPreferenceUtil: SharedPreferenceUtil, val callback: HomeFeedAdapter.Callback) :
    RecyclerView.ViewHolder(itemView) {

    private var forecastDailyAdapter: ForecastDailyAdapter

    init {
        itemView.findViewById<RecyclerView>(R.id.rv_daily_forecast).apply {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
            forecastDailyAdapter = ForecastDailyAdapter(sharedPreferenceUtil)
            adapter = forecastDailyAdapter
        }
    }

    /**
     * A null current or forecast block is skipped, which leaves those views as this recycled
     * holder last set them.
     */
    fun setWeatherWidget(weatherFeed: WeatherFeed) {

        weatherFeed.currently?.let { currently ->
            itemView.findViewById<AppCompatTextView>(R.id.tv_temperature_today).setTemperatureText(currently.maxTemperature)
            itemView.findViewById<AppCompatTextView>(R.id.tv_climate_today).text =
                currently.summary.split(' ').joinToString(" ") { it.capitalize() }
            // When there is no big icon for this code, the image view keeps whatever it showed
            // before.
            ClimateCondition.getBigIcon(currently.icon)?.let {
                itemView.findViewById<AppCompatImageView>(R.id.iv_climate_condition_today).setImageResource(it)
            }
            // Taps are handed to the adapter's callback, and the listener is set again on every
            // bind.
            itemView.findViewById<AppCompatTextView>(R.id.tv_temperature_today).setOnClickListener(object:View.OnClickListener{
                override fun onClick(p0: View?) {
                    callback.updateTemperatureUnit()

                }

            })

        }



        // Only the first seven daily entries are shown; a shorter list is passed through
        // unchanged.
        weatherFeed.forecast?.daily?.data?.let { dailyData ->
            forecastDailyAdapter.setDailyData(dailyData.take(7))
        }
    }
}
