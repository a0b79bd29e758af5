/*
 * Shows a paged list of news providers as cards, each with an icon, a capitalized name and a
 * selected or unselected look, and passes taps to a Callback. PagedListAdapter diffs each new page
 * list against the old one with DIFF_CALLBACK. onBindViewHolder hands each loaded item to the
 * holder's updateProvider, which stores it for the click listener and restyles every view from
 * isSelected. Items that are still null placeholders are skipped, so that row is left as it was.
 */
package com.welrovan.android.homepagenews.ui.providers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.model.NewsProvider

class ProvidersAdapter(private val callback: Callback) :
    PagedListAdapter<NewsProvider, ProvidersAdapter.ProvidersViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows are matched by id first, and a matched row is re-bound only when oldItem == newItem
         * is false. For example, the same id with isSelected flipped counts as the same row with
         * changed contents, so only that row is redrawn.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NewsProvider>() {

            override fun areItemsTheSame(
                oldItem: NewsProvider,
                newItem: NewsProvider
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: NewsProvider,
                newItem: NewsProvider
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: ProvidersViewHolder, position: Int) {
        // A null item is a placeholder for a page not yet loaded, and it gets no bind.
        getItem(position)?.let {
            holder.updateProvider(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProvidersViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.cell_news_provider, null)
        // Every holder gets the same adapter-level callback.
        return ProvidersViewHolder(itemView, callback)
    }

    class ProvidersViewHolder(itemView: View, private val callback: Callback) : RecyclerView.ViewHolder(itemView) {

        /**
         * Set on each bind, so it always holds the item this holder last showed, which is what a
         * click reports.
         */
        private lateinit var newsProvider: NewsProvider

        init {
            // Registered once per holder and read at click time, so a recycled holder reports its
            // current item. The position can be RecyclerView.NO_POSITION (-1) while the row is
            // pending a layout update.
            itemView.setOnClickListener {
                callback.onListItemClick(bindingAdapterPosition, newsProvider)
            }
        }

        fun updateProvider(newsProvider: NewsProvider) {
            this.newsProvider = newsProvider
            itemView.isActivated = newsProvider.isSelected
            Glide.with(itemView.context)
                .load(newsProvider.iconUrl)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(itemView.resources.getDimensionPixelSize(R.dimen.size_6))))
                .placeholder(R.drawable.placeholder_small)
                .error(R.drawable.placeholder_small)
                .into(itemView.findViewById(R.id.ivProvider))

            // Both branches set the colour and the background, because a recycled view keeps the
            // previous row's styling otherwise.
            if (newsProvider.isSelected) {
                itemView.findViewById<AppCompatTextView>(R.id.tvProviderName).setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                itemView.findViewById<ConstraintLayout>(R.id.cl_news_provider).background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.bg_rect_round_green
                )
            } else {
                itemView.findViewById<AppCompatTextView>(R.id.tvProviderName).setTextColor(ContextCompat.getColor(itemView.context, R.color.text_primary))
                itemView.findViewById<ConstraintLayout>(R.id.cl_news_provider).background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.bg_rect_round_white_grey_border
                )
            }
            itemView.findViewById<AppCompatImageView>(R.id.selector).isActivated = newsProvider.isSelected
            // Each space-separated word gets its first character upper-cased and the rest
            // unchanged, so "bbc news" becomes "Bbc News". Runs of spaces give empty words, which
            // are kept, so the spacing survives the join.
            itemView.findViewById<AppCompatTextView>(R.id.tvProviderName).text = newsProvider.name.split(" ").map {
                it.capitalize()
            }.joinToString(" ")
        }
    }

    interface Callback {
        fun onListItemClick(position: Int, newsProvider: NewsProvider)
    }
}
