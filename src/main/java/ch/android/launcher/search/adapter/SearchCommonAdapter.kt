/*
 * Shows one mixed list of LayoutItemModel items and picks a cell by each item's runtime type:
 * popular word, trending topic, or a suggestion row for everything else. getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree on these three cases, because binding casts
 * each item to the type its holder expects. DIFF matches items by their text so the list adapter
 * can work out what changed.
 */
package ch.android.launcher.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ch.android.launcher.search.models.CustomSearchUiModel
import ch.android.launcher.search.viewholders.SearchPopularWordViewHolder
import ch.android.launcher.search.viewholders.SearchTrendingTopicViewHolder
import ch.android.launcher.search.viewholders.SearchViewHolder
import com.android.launcher3.databinding.CellSearchPopularWordBinding
import com.android.launcher3.databinding.CellSearchResultBinding
import com.android.launcher3.databinding.CellSearchTrendingTopicBinding
import com.welrovan.android.model.PopularWord
import com.welrovan.android.model.TrendingTopicUiModel
import sb.BaseViewHolder
import sb.LayoutItemModel

/**
 * One list of the search screen: popular words, trending topics and search suggestions, each
 * in its own cell. A trending topic is searched by its name, so its click reaches [onClick] as a
 * suggestion.
 */
class SearchCommonAdapter(
    private val isDarkTheme: Boolean,
    private val onClick: (LayoutItemModel, Int) -> Unit,
    private val onLongClick: (CustomSearchUiModel?, View) -> Unit,
) : ListAdapter<LayoutItemModel, BaseViewHolder>(DIFF) {

    /**
     * Any item that is neither a popular word nor a trending topic gets the suggestion cell, so it
     * must be a CustomSearchUiModel, or the cast in onBindViewHolder throws.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is PopularWord -> TYPE_POPULAR_WORD
        is TrendingTopicUiModel -> TYPE_TRENDING_TOPIC
        else -> TYPE_SUGGESTION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_POPULAR_WORD -> SearchPopularWordViewHolder(
                CellSearchPopularWordBinding.inflate(inflater, parent, false),
                isDarkTheme,
                onPolularWordClick = onClick,
            )
            // The topic is wrapped in a new CustomSearchUiModel with its name, so onClick handles
            // it like a typed suggestion.
            TYPE_TRENDING_TOPIC -> SearchTrendingTopicViewHolder(
                CellSearchTrendingTopicBinding.inflate(inflater, parent, false),
                isDarkTheme,
            ) { topic, position -> onClick(CustomSearchUiModel(topic.name), position) }
            else -> SearchViewHolder(
                CellSearchResultBinding.inflate(inflater, parent, false),
                isDarkTheme,
                onClick,
                onLongClick,
            )
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        // Each holder type takes the cast that matches the view type chosen for its position.
        when (holder) {
            is SearchPopularWordViewHolder -> holder.setPopularWord(item as PopularWord)
            is SearchTrendingTopicViewHolder -> holder.setTopic(item as TrendingTopicUiModel)
            is SearchViewHolder -> holder.setSuggestion(item as CustomSearchUiModel)
        }
    }

    private companion object {
        const val TYPE_SUGGESTION = 0
        const val TYPE_POPULAR_WORD = 1
        const val TYPE_TRENDING_TOPIC = 2

        val DIFF = object : DiffUtil.ItemCallback<LayoutItemModel>() {
            // Items of different types never match. A popular word replaced by a suggestion with
            // the same text counts as a removal plus an insertion.
            override fun areItemsTheSame(oldItem: LayoutItemModel, newItem: LayoutItemModel) = when {
                oldItem is CustomSearchUiModel && newItem is CustomSearchUiModel -> oldItem.searchText == newItem.searchText
                oldItem is PopularWord && newItem is PopularWord -> oldItem.keyword == newItem.keyword
                oldItem is TrendingTopicUiModel && newItem is TrendingTopicUiModel -> oldItem.name == newItem.name
                else -> false
            }

            // Contents are compared with ==, so what counts as changed depends on each model's
            // equals.
            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: LayoutItemModel, newItem: LayoutItemModel) = oldItem == newItem
        }
    }
}
