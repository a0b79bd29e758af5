/*
 * Two RecyclerView adapters show a forecast, one with a row per day and one with a row per hour.
 * Each inflates its row through data binding and writes the item's fields straight into the row's
 * views. Both use the shared diff callback below, which is keyed on each item's time. After
 * submitList, rows are created or rebound only when their time is new or their content changed.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.R
import model.DailyForecastItem
import model.HourlyForecastItem
import weatherbinding.HomeDailyForecastItemLibBinding
import weatherbinding.HomeHourlyForecastItemLibBinding

/**
 * Each day in a submitted list needs a distinct time, because the time is what identifies a row.
 */
class DailyListAdapter : ListAdapter<DailyForecastItem, DailyListAdapter.Holder>(diff { it.time }) {
    class Holder(val binding: HomeDailyForecastItemLibBinding) : RecyclerView.ViewHolder(binding.root)

    // attachToRoot is false because RecyclerView adds the row to the list itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.home_daily_forecast_item_lib, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.binding.day.text = item.day
        holder.binding.icon.setImageResource(item.icon)
        holder.binding.max.text = item.max
        holder.binding.min.text = item.min
    }
}

class HourlyListAdapter : ListAdapter<HourlyForecastItem, HourlyListAdapter.Holder>(diff { it.time }) {
    class Holder(val binding: HomeHourlyForecastItemLibBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.home_hourly_forecast_item_lib, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.binding.time.text = item.label
        holder.binding.icon.setImageResource(item.icon)
        holder.binding.temperature.text = item.temperature
    }
}

/** Items are the same when they forecast the same time; equal content needs no rebind. */
private fun <T : Any> diff(key: (T) -> Long) = object : DiffUtil.ItemCallback<T>() {
    // Example: an hour whose temperature changed keeps its time, so it counts as the same item and
    // is rebound in place.
    override fun areItemsTheSame(oldItem: T, newItem: T) = key(oldItem) == key(newItem)

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
