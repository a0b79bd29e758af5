/*
 * Displays news providers as cells with an icon, a name and a selected or unselected look, and
 * reports taps to a listener. setMySources replaces the adapter's own list and redraws every row.
 * Each bind hands one NewsProvider to the inner holder, which loads the icon with Glide and sets
 * colors, background and the selector's activated state from isSelected. The holder's click
 * handler reads that same list at its current adapter position and passes the position and
 * provider to the listener given at construction.
 */
package com.welrovan.android.homepagenews.ui.providers

import android.annotation.SuppressLint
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

class MySourcesAdapter(private val mySourcesItemListener: MySourcesItemListener) :
    RecyclerView.Adapter<MySourcesAdapter.MySourcesViewHolder>() {

    /**
     * Owned by the adapter and filled only through setMySources; holders read it on click, so it
     * has to match what is currently bound.
     */
    private var mySourcesList: ArrayList<NewsProvider> = arrayListOf()

    override fun getItemCount(): Int = mySourcesList.size

    @SuppressLint("NotifyDataSetChanged")
    fun setMySources(newsProviders: List<NewsProvider>) {
        // Copying into the owned list keeps no reference to the caller's list, but the
        // NewsProvider objects are shared, so a change to isSelected on one shows on its next
        // bind. The whole-list notify rebinds every row without working out which ones changed.
        mySourcesList.clear()
        mySourcesList.addAll(newsProviders)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MySourcesViewHolder, index: Int) {
        val provider = mySourcesList[index]
        holder.updateProvider(provider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MySourcesViewHolder {
        // Inflated with no parent, so the cell root's layout_ attributes are ignored and
        // RecyclerView supplies default layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_news_provider, null)
        return MySourcesViewHolder(view, mySourcesItemListener)
    }

    /**
     * Inner so the click handler can read the adapter's mySourcesList.
     */
    inner class MySourcesViewHolder(
        itemView: View,
        val mySourcesItemListener: MySourcesItemListener
    ) : RecyclerView.ViewHolder(itemView) {

        init {
            // The click reads mySourcesList at bindingAdapterPosition, which is NO_POSITION (-1)
            // while an update is pending; a tap then is ignored.
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                mySourcesItemListener.onMySourcesItemClick(
                    position,
                    mySourcesList[position]
                )
            }
        }

        /**
         * Both branches set text color and background, so a recycled holder never keeps the
         * previous provider's styling.
         */
        fun updateProvider(newsProvider: NewsProvider) {
            // Center-crops, then rounds the corners by the size_6 dimension in pixels; the small
            // placeholder shows while loading and also when loading fails.
            Glide.with(itemView.context).load(newsProvider.iconUrl)
                .apply(
                    RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(itemView.resources.getDimensionPixelSize(R.dimen.size_6)))
                )
                .placeholder(R.drawable.placeholder_small)
                .error(R.drawable.placeholder_small)
                .into(itemView.findViewById<AppCompatImageView>(R.id.ivProvider))

            itemView.findViewById<AppCompatTextView>(R.id.tvProviderName).text =
                newsProvider.name
            if (newsProvider.isSelected) {
                itemView.findViewById<AppCompatTextView>(R.id.tvProviderName)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.white))

                itemView.findViewById<ConstraintLayout>(R.id.cl_news_provider)
                    .background = ContextCompat.getDrawable(
                    itemView.context, R.drawable.bg_rect_round_green
                )
            } else {
                itemView.findViewById<AppCompatTextView>(R.id.tvProviderName)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.text_primary))

                itemView.findViewById<ConstraintLayout>(R.id.cl_news_provider)
                    .background = ContextCompat.getDrawable(
                    itemView.context, R.drawable.bg_rect_round_white_grey_border
                )
            }

            // Activated mirrors isSelected so the selector image can draw its two states.
            val answesrView = itemView.findViewById<AppCompatImageView>(R.id.selector)
            answesrView.isActivated = newsProvider.isSelected
        }
    }

    interface MySourcesItemListener {
        fun onMySourcesItemClick(position: Int, newsProvider: NewsProvider)
    }
}
