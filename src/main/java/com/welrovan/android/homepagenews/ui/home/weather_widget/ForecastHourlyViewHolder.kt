/*
 * Shows one hour of the forecast strip. The constructor scales the time and temperature text once
 * by the stored font factor. On each bind, setForecastHourlyItem fills in the formatted hour, the
 * condition icon and the temperature. The row's adapter position decides whether the time is
 * styled as the leading hour or as an ordinary one.
 */
package com.welrovan.android.homepagenews.ui.home.weather_widget

import android.graphics.Typeface
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.enums.ClimateCondition
import com.welrovan.android.homepagenews.model.HourlyWeatherInfo
import com.welrovan.android.homepagenews.utils.CurrentTimeZone
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil
import com.welrovan.android.homepagenews.utils.Utils
import com.welrovan.android.homepagenews.utils.setTemperatureText
import com.welrovan.android.homepagenews.utils.updateTextSizeByFactor

public class ForecastHourlyViewHolder(itemView: View, private val sharedPreferenceUtil: SharedPreferenceUtil) :
    RecyclerView.ViewHolder(itemView) {

    init {
        // The factor defaults to 1.0 when key_default_font_factor was never saved. Scaling runs
        // only when the holder is created, so binding a recycled holder does not rescale its text.
        val fontSize = sharedPreferenceUtil.getFloat("key_default_font_factor", 1.0f)
        updateTextSizeByFactor(itemView.findViewById<AppCompatTextView>(R.id.tv_time), fontSize)
        updateTextSizeByFactor(itemView.findViewById<AppCompatTextView>(R.id.tv_temprature), fontSize)

    }

    fun setForecastHourlyItem(hourlyWeatherInfo: HourlyWeatherInfo) {

        // The time is formatted with the pattern h aa, which in standard date patterns is the
        // 12-hour hour followed by the AM/PM marker. It uses the zone returned by CurrentTimeZone.
        itemView.findViewById<AppCompatTextView>(R.id.tv_time).text = Utils.getFormattedTime(
            hourlyWeatherInfo.time,
            "h aa",
            CurrentTimeZone.getTimeZone()
        )

        // The first hour is highlighted
        if (bindingAdapterPosition == 0) {
            // Bold is applied on top of the view's current typeface, so the font family is kept.
            itemView.findViewById<AppCompatTextView>(R.id.tv_time).setTextColor(ContextCompat.getColor(this.itemView.context, R.color.text_primary))
            itemView.findViewById<AppCompatTextView>(R.id.tv_time).setTypeface(
                itemView.findViewById<AppCompatTextView>(R.id.tv_time).getTypeface(),
                Typeface.BOLD
            )
        } else {
            // The else branch resets both colour and weight because holders are recycled. Without
            // it, a holder once bound at position 0 would keep bold primary text in later rows.
            itemView.findViewById<AppCompatTextView>(R.id.tv_time).setTextColor(ContextCompat.getColor(this.itemView.context, R.color.text_color_trans_black))
            itemView.findViewById<AppCompatTextView>(R.id.tv_time).setTypeface(
                itemView.findViewById<AppCompatTextView>(R.id.tv_time).getTypeface(),
                Typeface.NORMAL
            )
        }

        // When getIcon returns null for this icon code, the image view is left untouched and keeps
        // whatever it showed before.
        ClimateCondition.getIcon(hourlyWeatherInfo.icon)?.let { icon ->
            itemView.findViewById<AppCompatImageView>(R.id.iv_climate_condition).setImageResource(icon)
        }

        // In the chosen unit, followed by its sign, as the other weather rows.
        itemView.findViewById<AppCompatTextView>(R.id.tv_temprature).setTemperatureText(hourlyWeatherInfo.temperature)

    }

}
