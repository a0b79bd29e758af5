/*
 * Wraps a single WeatherFeed in a one-row RecyclerView adapter. setWeatherData stores the feed and
 * refreshes the list, and getItemCount answers 1 once a feed exists and 0 before. Each created
 * WeatherWidgetViewHolder receives the inflated row_item_weather_widget_feed layout, the
 * preferences helper and the home feed callback.
 */
package com.welrovan.android.homepagenews.ui.home.weather_widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.model.WeatherFeed
import com.welrovan.android.homepagenews.ui.home.HomeFeedAdapter
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil

public class WeatherWidgetAdapter(private val sharedPreferenceUtil: SharedPreferenceUtil, private val callback: HomeFeedAdapter.Callback) : RecyclerView.Adapter<WeatherWidgetViewHolder>(){

    /**
     * This is unset until the first setWeatherData call. The isInitialized checks keep the count
     * and bind steps from throwing before then.
     */
    internal lateinit var weatherFeed: WeatherFeed

    override fun getItemCount(): Int {
        return if (::weatherFeed.isInitialized) 1 else 0
    }

    fun setWeatherData(feed: WeatherFeed){
        this.weatherFeed = feed
        // A later call replaces the feed. The count stays 1, and the single row is rebound with
        // the new data.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: WeatherWidgetViewHolder, position: Int) {
        if (::weatherFeed.isInitialized) {
            holder.setWeatherWidget(weatherFeed)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeatherWidgetViewHolder {
        return WeatherWidgetViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_item_weather_widget_feed, parent, false), sharedPreferenceUtil, callback)
    }

}
