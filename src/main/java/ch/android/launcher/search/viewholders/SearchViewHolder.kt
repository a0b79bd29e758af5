/*
 * Binds a search suggestion row, either a recent search or a suggested query, and handles its
 * taps. A tap passes the bound model and adapter position to onSearchItemClick and then sends a
 * search_suggestion_used analytics event. A long press reaches onItemLongClick only for recent
 * searches. setSuggestion stores the model that both listeners read, picks the start icon by the
 * recent flag, and bolds the part of the suggestion beyond the typed prefix.
 */
package ch.android.launcher.search.viewholders

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ch.android.launcher.search.models.CustomSearchUiModel
import com.android.launcher3.R
import com.android.launcher3.databinding.CellSearchResultBinding
import com.welrovan.android.model.CustomAnalyticsEvent
import h.applyTextStyle
import h.tintIcon
import kb.sendEvent
import config.RemoteConfig
import sb.BaseViewHolder

class SearchViewHolder(
    private val binding: CellSearchResultBinding,
    isDarkTheme: Boolean,
    private val onSearchItemClick: (CustomSearchUiModel, Int) -> Unit,
    private val onItemLongClick: (CustomSearchUiModel, View) -> Unit,
    private val searchSource: String? = null,
    private val isCustomChrome: Boolean = false,
) : BaseViewHolder(binding.root) {

    /**
     * Set by setSuggestion and read by both listeners, so they act on the row's current model and
     * do nothing before the first bind.
     */
    private var customSearchUiModel: CustomSearchUiModel? = null

    /**
     * Built once and reattached on every bind. It always returns true, so a long press is consumed
     * even for non-recent rows and does not fall through to the click listener.
     */
    private val longClickListener: View.OnLongClickListener by lazy {
        View.OnLongClickListener {
            customSearchUiModel?.let {
                if (customSearchUiModel?.isRecentSearch == true) {
                    onItemLongClick(it, binding.root)
                }
            }

            return@OnLongClickListener true
        }
    }

    // region : Inits
    init {
        itemView.setOnClickListener {
            customSearchUiModel?.let {
                onSearchItemClick(it, bindingAdapterPosition)

                // strvalue tells history rows from key suggestions, and search_src is added only
                // when searchSource was given.
                CustomAnalyticsEvent.Event.newEvent("search_suggestion_used")
                    .addProperty(
                        "strvalue",
                        if (customSearchUiModel?.isRecentSearch == true) "history based suggestion" else "search key suggestion",
                    )
                    .apply {
                        searchSource?.let {
                            addProperty(
                                "search_src",
                                searchSource,
                            )
                        }
                    }
                    .sendEvent()
            }
        }
    }

// endregion

    @ColorRes
    private val suggestionTextColor = if (isDarkTheme) R.color.fake_notification_text_color_dark_theme else R.color.fake_notification_text_color_light_theme

    fun setSuggestion(customSearchUiModel: CustomSearchUiModel) {
        this.customSearchUiModel = customSearchUiModel
        binding.tvSuggestion.setTextColor(ContextCompat.getColor(itemView.context, suggestionTextColor))

        // Only the length of userInputString is used. For example, input "wea" with text "weather"
        // bolds indices 3 to 7, which is "ther". Empty input, or input as long as the text, leaves
        // the text plain.
        val boldStartIndex = customSearchUiModel.userInputString.length
        val spannableString = SpannableStringBuilder(customSearchUiModel.searchText)
        if (boldStartIndex > 0 && boldStartIndex < customSearchUiModel.searchText.length) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                boldStartIndex,
                customSearchUiModel.searchText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        binding.icon.setImageResource(R.drawable.ic_arrow_hotword)
        binding.icon.tintIcon(ContextCompat.getColor(itemView.context, suggestionTextColor))

        binding.iconStart.apply {
            if (customSearchUiModel.isRecentSearch)
                setImageResource(R.drawable.arrow_forward_history)
            else
                setImageResource(R.drawable.trending_search)
        }
        binding.iconStart.tintIcon(ContextCompat.getColor(itemView.context, suggestionTextColor))

        binding.tvSuggestion.apply {
            applyTextStyle(10, false)
            // Set after applyTextStyle, so this remote size in sp wins if that call also sets one.
            setTextSize(RemoteConfig.getFloat("platform_search_screen_font_size_config"))
        }
        binding.tvSuggestion.setText(spannableString)

        binding.root.setOnLongClickListener(longClickListener)
    }

}
