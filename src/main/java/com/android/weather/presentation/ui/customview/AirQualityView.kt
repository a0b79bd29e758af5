/*
 * Shows an air-quality reading as a coloured label button, a description text and a gauge needle,
 * all inflated from one layout into this ConstraintLayout. A caller passes updateAqi both the
 * index and a needle angle it has already worked out. The index picks the colours, label and
 * description from fixed bands, and the angle drives a rotation animation kept in needleAnimation.
 * Nothing here derives the angle from the index, so the caller must keep the two consistent.
 */
package com.android.weather.presentation.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.android.launcher3.R
import databinding.AirQualityBinding

class AirQualityView : ConstraintLayout {
    val binding: AirQualityBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_air_quality_new, this, true)

    var needleAnimation: RotateAnimation? = null

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)

    private fun setAngleToNeedle(angle: Float) {
        // Each call builds a new animation that rotates from 0 to angle, so the needle sweeps up
        // from the zero position every time rather than from its last angle. The pivot is 85%
        // across and 51% down the needle view. fillAfter holds the final angle after the 1.5 s run
        // ends.
        needleAnimation = RotateAnimation(0f, angle, Animation.RELATIVE_TO_SELF, 0.85f, Animation.RELATIVE_TO_SELF, 0.51f).apply {
            duration = 1500
            interpolator = LinearInterpolator()
            fillAfter = true
            isFillEnabled = true
            binding.gauge.needle.startAnimation(this)
        }
    }

    /**
     * Values above 500 and negative values fall to the else branch and get the hazardous style, so
     * aqi 620 shows the maroon hazardous label. The description block has no such fallback and
     * keeps its previous text.
     */
    fun updateAqi(angle: Float, aqi: Int) {
        // (main color, label, glow color)
        val style = when (aqi) {
            in 0..50 -> Triple(R.color.green_07e301, R.string.str_good, R.color.green_07e301_opacity_50)
            in 51..100 -> Triple(R.color.yellow_FFC554, R.string.aqi_moderate, R.color.yellow_FFC554_opacity_50)
            in 101..150 -> Triple(R.color.orange_ff7e00, R.string.aqi_unhealthy_for_sensitive_group, R.color.orange_ff7e00_opacity_50)
            in 151..200 -> Triple(R.color.red_fe0100, R.string.aqi_unhealthy, R.color.red_fe0100_opacity_50)
            in 201..300 -> Triple(R.color.purple_8f3f97, R.string.aqi_very_unhealthy, R.color.purple_8f3f97_opacity_50)
            in 301..500 -> Triple(R.color.maroon_7e0023, R.string.aqi_hazardous, R.color.maroon_7e0023_opacity_50)
            else -> Triple(R.color.maroon_7e0023, R.string.aqi_hazardous, R.color.maroon_7e0023_opacity_50)
        }

        val aqiMainColor = ContextCompat.getColor(context, style.first)
        binding.aqiButton.text = context.getString(style.second)
        binding.aqiButton.apply {
            val glowColor = ContextCompat.getColor(context, style.third)
            backgroundColor = aqiMainColor
            this.glowColor = glowColor

            // Assigning backgroundColor and glowColor only sets fields, so the glow drawable has
            // to be rebuilt here for the new colours to show.
            updateBackground()
            invalidate()
        }
        binding.description.apply {
            val resources = context.resources
            when (aqi) {
                in 0..50 -> text = resources.getString(R.string.aqi_good_desc)
                in 51..100 -> text = resources.getString(R.string.aqi_fair_desc)
                in 101..150 -> text = resources.getString(R.string.aqi_moderate_desc)
                in 151..200 -> text = resources.getString(R.string.aqi_poor_desc)
                in 201..300 -> text = resources.getString(R.string.aqi_very_poor_desc)
                in 301..500 -> text = resources.getString(R.string.aqi_hazardous_desc)
                else -> {}
            }
        }
        setAngleToNeedle(angle)
    }
}
