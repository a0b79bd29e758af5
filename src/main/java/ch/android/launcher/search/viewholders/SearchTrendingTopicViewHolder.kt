/*
 * Binds a trending-topic cell and forwards taps with the bound topic and its adapter position. The
 * listener is attached once in init and reads the topic saved by the latest setTopic call, so taps
 * before the first bind are ignored. Each bind tints the text and both icons with one theme colour
 * and shows the topic name.
 */
package ch.android.launcher.search.viewholders

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.android.launcher3.R
import com.android.launcher3.databinding.CellSearchTrendingTopicBinding
import com.welrovan.android.model.TrendingTopicUiModel
import h.applyTextStyle
import h.tintIcon
import sb.BaseViewHolder

class SearchTrendingTopicViewHolder(
    private val binding: CellSearchTrendingTopicBinding,
    private val isDarkTheme: Boolean,
    private val onItemClick: (TrendingTopicUiModel, Int) -> Unit,
) : BaseViewHolder(binding.root) {
    private var topic: TrendingTopicUiModel? = null

    init {
        binding.trendingTopic.setOnClickListener {
            topic?.let { onItemClick(it, bindingAdapterPosition) }
        }
    }

    fun setTopic(topic: TrendingTopicUiModel) {
        this.topic = topic

        @ColorRes
        val topicTextColor = if (isDarkTheme) R.color.fake_notification_text_color_dark_theme else R.color.fake_notification_text_color_light_theme
        binding.tvTopic.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                topicTextColor,
            ),
        )
        binding.icon.tintIcon(ContextCompat.getColor(itemView.context, topicTextColor))
        binding.trendingIcon.tintIcon(ContextCompat.getColor(itemView.context, topicTextColor))
        binding.tvTopic.applyTextStyle(10, false)
        // No remote-config text size is applied here, unlike the popular-word and suggestion
        // cells.
        binding.tvTopic.setText(topic.name)
    }
}
