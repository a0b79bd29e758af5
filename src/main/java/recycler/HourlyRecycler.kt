/*
 * Decorates the hourly forecast list and reports the first drag on it. The decoration compares
 * each item's day label with the one before it. It uses that one test for both the left offset in
 * getItemOffsets and the divider and label drawn in onDraw, so the items list it holds must match
 * what the adapter shows. The scroll listener keeps one flag per instance and sends a single
 * analytics event carrying the adapter's item count.
 */
package recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.weather.presentation.ui.customview.HomeHourlyForecastView
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.model.CustomAnalyticsEvent
import model.HourlyForecastItem
import util.ViewUtils

/**
 * Spaces the hourly items and marks where a new day starts: extra room and a thin line before the
 * first hour of each following day, with the day's name over it.
 */
class HourlyItemDecoration(private val items: List<HourlyForecastItem>, context: Context) : RecyclerView.ItemDecoration() {
    private val spacing = ViewUtils.dpToPx(4)
    private val dayGap = ViewUtils.dpToPx(12)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(0x80, 0xff, 0xff, 0xff)
        strokeWidth = context.resources.displayMetrics.density
        textSize = 10 * context.resources.displayMetrics.scaledDensity
    }

    /**
     * False for position 0, for any position past the end of items, and for
     * RecyclerView.NO_POSITION (-1), so the first or a detached child never gets a day break;
     * labels Mon, Mon, Tue give true only at index 2.
     */
    fun startsNewDay(position: Int) = position in 1 until items.size && items[position].dayLabel != items[position - 1].dayLabel

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // At a day break the left offset is the wider 12 dp gap instead of the 4 dp spacing, which
        // leaves room for the line drawn in onDraw; top and bottom offsets stay 0.
        outRect.set(if (startsNewDay(position)) dayGap else spacing, 0, spacing, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (!startsNewDay(position)) continue
            // Centres the divider in the gap: with 12 dp at density 2, dayGap is 24 px and the
            // line sits 12 px left of the child.
            val x = child.left - dayGap / 2f
            c.drawLine(x, child.top.toFloat(), x, child.bottom.toFloat(), paint)
            // The label's baseline sits one descent above the child's top, so the text, descenders
            // included, ends just above the item.
            c.drawText(items[position].dayLabel, child.left.toFloat(), child.top - paint.descent(), paint)
        }
    }
}

/** Counts the first time the user scrolls through the hours of this view. */
class HourlyScrollListener(private val view: HomeHourlyForecastView) : RecyclerView.OnScrollListener() {
    /**
     * Set on the first drag and never reset, so each listener instance sends at most one event.
     */
    private var reported = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !reported) {
            reported = true
            CustomAnalyticsSdk.push(CustomAnalyticsEvent("platform_weather_screen_hourly_scroll")
                .addProperty("items", view.hourlyListAdapter.itemCount))
        }
    }
}
