/*
 * Binds a popular-word cell in the search list and reports taps on it. The click listener is set
 * once in init and reads the word stored by the latest setPopularWord call, so a tap before the
 * first bind does nothing. Each bind recolours the text and both icons for the theme and sets the
 * text size from remote config.
 */
package ch.android.launcher.search.viewholders

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.android.launcher3.R
import com.android.launcher3.databinding.CellSearchPopularWordBinding
import com.welrovan.android.model.PopularWord
import h.applyTextStyle
import h.tintIcon
import config.RemoteConfig
import sb.BaseViewHolder

class SearchPopularWordViewHolder(
    private val binding: CellSearchPopularWordBinding,
    private val isDarkTheme: Boolean,
    private val isCustomChrome: Boolean = false,
    private val onPolularWordClick: (PopularWord, Int) -> Unit,
) : BaseViewHolder(binding.root) {
    private var popularWord: PopularWord? = null

    init {
        binding.popularWord.setOnClickListener {
            popularWord?.let { onPolularWordClick(it, bindingAdapterPosition) }
        }
    }

    fun setPopularWord(popularWord: PopularWord) {
        this.popularWord = popularWord

        // One colour resource serves the text and both icons, picked by the isDarkTheme flag fixed
        // at construction.
        @ColorRes
        val suggestionTextColor = if (isDarkTheme) R.color.fake_notification_text_color_dark_theme else R.color.fake_notification_text_color_light_theme
        binding.tvPopularWord.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                suggestionTextColor,
            ),
        )
        binding.icon.tintIcon(ContextCompat.getColor(itemView.context, suggestionTextColor))
        binding.trendingIcon.tintIcon(ContextCompat.getColor(itemView.context, suggestionTextColor))
        binding.tvPopularWord.applyTextStyle(10, false)
        binding.tvPopularWord.setText(popularWord.keyword)

        // Runs after applyTextStyle, so if that call sets a size, this remote value in sp replaces
        // it.
        binding.tvPopularWord.setTextSize(
            RemoteConfig.getFloat(
                "platform_search_screen_font_size_config"
            )
        )

    }
}
