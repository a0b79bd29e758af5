/*
 * Shows one row per publisher with a single action button whose meaning is fixed by the tab type
 * given at construction. A click reports the publisher's name and id together with STATUS_REMOVE
 * or STATUS_UNBLOCK to the listener, which applies the change; the adapter's own list changes only
 * through setPublishers.
 */
package com.welrovan.android.homepagenews.ui.publishers.managesources

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.R
import com.welrovan.android.homepagenews.model.NewsProvider
import nd.SourceTabType

/** Publishers of one manage-sources tab; followed ones can be removed, blocked ones unblocked. */
class PublishersAdapter(
    private val type: SourceTabType,
    private val listener: PublisherActionListener
) : RecyclerView.Adapter<PublishersAdapter.ViewHolder>() {

    interface PublisherActionListener {
        fun onPublisherAction(akaName: String?, status: Int?, publisherUrl: String)
    }

    /**
     * setPublishers copies into this list, so later changes to the caller's list don't show until
     * it is set again.
     */
    private val publishers = ArrayList<NewsProvider>()

    fun setPublishers(list: List<NewsProvider>) {
        publishers.clear()
        publishers.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_item_manage_source, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val publisher = publishers[position]
        holder.name.text = publisher.name
        // Only SELECTED gives remove (1); every other tab type gives unblock (-1).
        val status = if (type == SourceTabType.SELECTED) STATUS_REMOVE else STATUS_UNBLOCK
        holder.action.setText(if (status == STATUS_REMOVE) R.string.publisher_remove else R.string.publisher_unblock)
        // The click captures this row's publisher and status at bind time, so a recycled row
        // reports the item it was last bound to.
        holder.action.setOnClickListener { listener.onPublisherAction(publisher.name, status, publisher.id) }
    }

    override fun getItemCount() = publishers.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvPublisherName)
        val action: TextView = view.findViewById(R.id.btnAction)
    }

    companion object {
        const val STATUS_REMOVE = 1
        const val STATUS_UNBLOCK = -1
    }
}
