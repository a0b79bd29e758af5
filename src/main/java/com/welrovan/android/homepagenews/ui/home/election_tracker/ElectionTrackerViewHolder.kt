/*
 * Binds one poll result into the election tracker cell. It sizes two progress bars by the two
 * parsed percentages through a ConstraintSet, fills the text views, and turns the underlined
 * source text into a link that opens the source in a new task.
 */
package com.welrovan.android.homepagenews.ui.home.election_tracker

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.model.PollResult
import com.welrovan.android.model.CustomAnalyticsEvent
import kotlinx.android.synthetic.main.cell_election_tracker.view.*

class ElectionTrackerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun setResults(pollResult: PollResult) {
        // This is pushed on every bind, so each rebind counts as another shown event.
        CustomAnalyticsSdk.push(CustomAnalyticsEvent.Event("election_poll_shown"))
        val set = ConstraintSet()
        set.clone(itemView.parentLayout)
        // Parses the text before the first "%", so "52.3%" gives 52.3; text not starting with a
        // number throws.
        val biden = pollResult.biden.split("%")[0].toFloat()
        val trump = pollResult.trump.split("%")[0].toFloat()
        val sum = (biden + trump)
        // Each weight is that share of the two-way sum scaled to 100. For example, 52 and 44 give
        // about 54.17 and 45.83, so the other share never affects the bars.
        set.get(R.id.progressBiden).layout.horizontalWeight = (biden * 100) / sum
        set.get(R.id.progressTrump).layout.horizontalWeight = (trump * 100) / sum
        // Edits to the cloned set take effect only once applied back to the layout.
        set.applyTo(itemView.parentLayout)
        itemView.tvPercentageBiden.text = pollResult.biden
        itemView.tvPercentageTrump.text = pollResult.trump
        itemView.tvSource.text = itemView.context.getString(R.string.source, pollResult.source)
        itemView.tvOther.text = itemView.context.getString(R.string.other, pollResult.other)
        itemView.tvSource.paintFlags = itemView.tvSource.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // The listener is replaced on each bind, so it always opens the latest result's link.
        itemView.tvSource.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(pollResult.sourceLink)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            itemView.context.startActivity(intent)
            CustomAnalyticsSdk.push(CustomAnalyticsEvent.Event("election_poll_source_clicked"))
        }
    }
}
