/*
 * Shows search results as a plain in-memory list of provider cards, styled the same way as the
 * paged provider list, and passes taps to a Callback. setSearchedSources replaces the whole
 * backing list and redraws every row. The holders are inner classes, so a click reads the current
 * list at the holder's position instead of keeping its own copy of the item.
 */
package com.welrovan.android.homepagenews.ui.providers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.model.NewsProvider

class SearchSourcesAdapter(private val callback: Callback) :
    RecyclerView.Adapter<SearchSourcesAdapter.ProvidersViewHolder>() {

    /**
     * The adapter owns this list, and getItemCount, binding and clicks all read it.
     */
    private var searchedSourcesList = ArrayList<NewsProvider>()

    /**
     * The given items are copied in, so later changes to the caller's list do not reach the
     * adapter. An empty list gives zero rows.
     */
    fun setSearchedSources(newsProviders: List<NewsProvider>) {
        searchedSourcesList.clear()
        searchedSourcesList.addAll(newsProviders)
        // Called after the contents change, so the redraw sees the new size and items. No diffing
        // is done, and every row is re-bound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return searchedSourcesList.size
    }

    override fun onBindViewHolder(holder: ProvidersViewHolder, position: Int) {
        holder.updateProvider(searchedSourcesList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProvidersViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.cell_news_provider, null)
        // The qualified this picks the adapter's callback, and the holder keeps it as its own
        // property.
        return ProvidersViewHolder(itemView, this@SearchSourcesAdapter.callback)
    }

    /**
     * Declared inner so the click listener can index searchedSourcesList.
     */
    inner class ProvidersViewHolder(itemView: View, private val callback: Callback) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                // Looks up by bindingAdapterPosition at click time; if the list was just replaced,
                // this is the item now at that position, and clicks at NO_POSITION are ignored.
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                callback.onSearchItemClick(position, searchedSourcesList[position])
            }
        }

        fun updateProvider(newsProvider: NewsProvider) {
            // Nothing is stored here, unlike the paged adapter's holder, because the click reads
            // the item from the list.
            itemView.isActivated = newsProvider.isSelected
            Glide.with(itemView.context)
                .load(newsProvider.iconUrl)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(itemView.resources.getDimensionPixelSize(R.dimen.size_6))))
                .placeholder(R.drawable.placeholder_small)
                .error(R.drawable.placeholder_small)
                .into(itemView.findViewById(R.id.ivProvider))

            // Both branches restyle the row, because a recycled view would otherwise keep the last
            // row's colours.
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
            // Words are capitalized one by one, so "sky sports" becomes "Sky Sports". Only first
            // letters change.
            itemView.findViewById<AppCompatTextView>(R.id.tvProviderName).text = newsProvider.name.split(" ").map {
                it.capitalize()
            }.joinToString(" ")
        }
    }

    interface Callback {
        fun onSearchItemClick(position: Int, newsProvider: NewsProvider)
    }
}
