/*
 * Feeds a RecyclerView with hourly forecast rows. setHourlyData stores the list and triggers a
 * full redraw, onCreateViewHolder inflates view_hourly_weather_item and passes the preferences
 * helper to each ForecastHourlyViewHolder, and onBindViewHolder hands the entry at the row's
 * position to that holder.
 */
package com.welrovan.android.homepagenews.ui.home.weather_widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.model.HourlyWeatherInfo
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil

public class ForecastHourlyAdapter(private val sharedPreferenceUtil: SharedPreferenceUtil) : RecyclerView.Adapter<ForecastHourlyViewHolder>(){

    /**
     * This stays unset until setHourlyData first runs. Every read checks isInitialized, so an
     * adapter attached before data arrives shows zero rows instead of throwing.
     */
    internal lateinit var hourlyWeatherInfo: List<HourlyWeatherInfo>

    override fun getItemCount(): Int {
        return if (::hourlyWeatherInfo.isInitialized) hourlyWeatherInfo.size else 0
    }

    fun setHourlyData(feedData: List<HourlyWeatherInfo>){
        this.hourlyWeatherInfo = feedData
        // The whole list is swapped and every row is rebound. For example, going from 24 entries
        // to 12 leaves exactly 12 rows.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ForecastHourlyViewHolder, position: Int) {
        if (::hourlyWeatherInfo.isInitialized) {
            holder.setForecastHourlyItem(hourlyWeatherInfo[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForecastHourlyViewHolder {
        return ForecastHourlyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_hourly_weather_item, parent, false), sharedPreferenceUtil)
    }

}
