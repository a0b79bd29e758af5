/*
 * Backs a pager with one page per TabItem, each a vertical RecyclerView with its own
 * PublishersAdapter. The host activity serves as the publishers' action listener and as the
 * lifecycle owner for observing the view model's sources, from which each page takes the selected
 * or the blocked list according to its tab type.
 */
package com.welrovan.android.homepagenews.ui.publishers.managesources

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.R
import md.ManageSourcesViewModel
import nd.SourceTabType
import nd.TabItem

/** One page per tab, each listing that tab's publishers from the screen's view model. */
class SourcesAdapter(
    private val tabItems: List<TabItem>,
    private val activity: ManageSourcesActivity
) : RecyclerView.Adapter<SourcesAdapter.PageHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        // The page layout's root must be a RecyclerView, or this cast throws.
        val list = LayoutInflater.from(parent.context).inflate(R.layout.page_manage_sources, parent, false) as RecyclerView
        list.layoutManager = LinearLayoutManager(parent.context)
        return PageHolder(list)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val type = tabItems[position].type
        val adapter = PublishersAdapter(type, activity)
        holder.list.adapter = adapter
        // the screen created the view model before its pager, so this finds that one
        ViewModelProvider(activity as AppCompatActivity)[ManageSourcesViewModel::class.java].sources.observe(activity) {
            // LiveData hands its latest value to a new observer, so a page fills at once if
            // sources already holds a value.
            adapter.setPublishers(if (type == SourceTabType.SELECTED) it.selected else it.blocked)
        }
    }

    override fun getItemCount() = tabItems.size

    class PageHolder(val list: RecyclerView) : RecyclerView.ViewHolder(list)
}
