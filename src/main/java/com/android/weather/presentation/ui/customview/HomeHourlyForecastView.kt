/*
 * Shows the hourly forecast as a horizontal RecyclerView fed by an HourlyListAdapter, with a
 * scroll listener that is given this view. The list also gets an item decoration that is rebuilt
 * for each new list. setData removes the old decoration, builds a new one from the new items, and
 * adds it only once the adapter has committed the list.
 */
package com.android.weather.presentation.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.launcher3.R
import databinding.HourlyForecastBinding
import adapter.HourlyListAdapter
import recycler.HourlyItemDecoration
import recycler.HourlyScrollListener
import model.HourlyForecastItem
import util.ViewUtils

class HomeHourlyForecastView : ConstraintLayout {

    companion object {
        const val defaultValue = 0;
        /**
         * Reads the itemDecoration field when the commit callback runs rather than capturing a
         * particular decoration, and does nothing while the field is null.
         */
        private fun addDecorationIfAny(view: HomeHourlyForecastView) {
            view.itemDecoration?.let {
                view.binding.recyclerView.addItemDecoration(it)
            }
        }
    }
    val binding = DataBindingUtil.inflate<HourlyForecastBinding>(
        LayoutInflater.from(
            context
        ), R.layout.view_weather_home_hourly_forecast, this, true
    )
    lateinit var hourlyListAdapter: HourlyListAdapter
    var itemDecoration: HourlyItemDecoration? = null
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, defaultValue)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        hourlyListAdapter = HourlyListAdapter()
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            this.adapter = hourlyListAdapter
            this.addOnScrollListener(HourlyScrollListener(this@HomeHourlyForecastView))
        }

    }


    /**
     * An empty list hides the whole root view and leaves the adapter contents and the current
     * decoration untouched.
     */
    fun setData(data: List<HourlyForecastItem>) {
        if (data.isEmpty()) {
            ViewUtils.hide(binding.root)
        } else {
            // The old decoration is removed before the new one is built, because addItemDecoration
            // stacks decorations and would otherwise draw both.
            itemDecoration?.let {
                binding.recyclerView.removeItemDecoration(it)
            }
            this.itemDecoration = HourlyItemDecoration(data, this.context)
            hourlyListAdapter.submitList(data) {
                addDecorationIfAny(this)
            }
            ViewUtils.show(binding.root)
        }
    }


}
