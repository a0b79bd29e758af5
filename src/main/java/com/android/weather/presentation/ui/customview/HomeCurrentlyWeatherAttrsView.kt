/*
 * Shows the current-weather attribute layout, inflated into this ConstraintLayout and filled from
 * a CurrentWeatherUiModel through data binding.
 */
package com.android.weather.presentation.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.android.launcher3.R
import databinding.CurrentlyWeatherAttrsBinding
import model.CurrentWeatherUiModel
import util.ViewUtils

class HomeCurrentlyWeatherAttrsView : ConstraintLayout {

    val binding = DataBindingUtil.inflate<CurrentlyWeatherAttrsBinding>(LayoutInflater.from(context),
            R.layout.view_weather_home_currently_attrs,
            this,
            true)


    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)


    /**
     * A null model hides both the outer container and the data container and leaves the last bound
     * model in place. A non-null model is bound before the containers are shown.
     */
    fun setData(data: CurrentWeatherUiModel?) {
        if (data == null) {
            ViewUtils.hide(binding.container)
            ViewUtils.hide(binding.dataContainer)
        } else {
            binding.data = data
            ViewUtils.show(binding.container)
            ViewUtils.show(binding.dataContainer)
        }
    }
}
