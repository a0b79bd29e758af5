/*
 * A vertical LinearLayout that inflates an icon, data and label layout through data binding, fills
 * all three from XML attributes when constructed, and lets binding expressions replace the data
 * text later through setData.
 */
package com.android.weather.presentation.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.databinding.DataBindingUtil
import com.android.launcher3.R
import databinding.WeatherInfoLayoutBinding

/**
 * Lets a layout binding expression on the data attribute call setData, so the value can change
 * after inflation.
 */
@BindingMethods(BindingMethod(type = WeatherInfoView::class, attribute = "data", method = "setData"))
class WeatherInfoView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    val binding: WeatherInfoLayoutBinding

    init {
        orientation = VERTICAL
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.weather_info_layout, this, true)

        val typeArr = context.theme.obtainStyledAttributes(attrs, R.styleable.WeatherInfoView, 0, 0)

        // Attribute indexes follow the order of R.styleable.WeatherInfoView: 0 data, 1 icon, 2
        // label.
        val icon = typeArr.getDrawable(1)
        val label = typeArr.getString(2)
        val data = typeArr.getString(0)

        binding.icon.setImageDrawable(icon)
        binding.data.text = data ?: ""
        binding.label.text = label ?: ""

        // Recycled only after every attribute has been read and applied; the array must not be
        // read afterwards.
        typeArr.recycle()
    }

    fun setData(data: String?) {
        binding.data.text = data ?: ""
    }
}
