/*
 * Shows the daily forecast as a vertical RecyclerView list fed by a DailyListAdapter. The
 * constructor wires the adapter and layout manager once, and setData then only submits new lists
 * or hides the containers when there is nothing to show.
 */
package com.android.weather.presentation.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.launcher3.R
import databinding.DailyForecastBinding
import adapter.DailyListAdapter
import model.DailyForecastItem
import util.ViewUtils

class HomeDailyForecastView : ConstraintLayout {

    val binding = DataBindingUtil.inflate<DailyForecastBinding>(LayoutInflater.from(context),
            R.layout.view_weather_home_daily_forecast,
            this,
            true)
    lateinit var dailyListAdapter: DailyListAdapter

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    /**
     * The setup lives in the three-argument constructor, and the two-argument one delegates to it,
     * so both inflation paths get the adapter. setHasFixedSize tells the RecyclerView that its own
     * size does not change with the adapter contents.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        dailyListAdapter = DailyListAdapter()
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            this.adapter = dailyListAdapter
            this.setHasFixedSize(true)
        }
    }

    /**
     * An empty list hides both containers but does not clear the adapter, so the previous items
     * are still there if the view is shown again.
     */
    fun setData(data: List<DailyForecastItem>) {
        if (data.isEmpty()) {
            ViewUtils.hide(binding.container)
            ViewUtils.hide(binding.dataContainer)
        } else {
            dailyListAdapter.submitList(data)
            ViewUtils.show(binding.container)
            ViewUtils.show(binding.dataContainer)
        }
    }

}
