package com.welrovan.android.homepagenews.ui.home.election_tracker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.model.ElectionPolls
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil

class ElectionTrackerAdapter(
    private val sharedPreferenceUtil: SharedPreferenceUtil
) : RecyclerView.Adapter<ElectionTrackerViewHolder>() {
    private lateinit var electionPolls: ElectionPolls
    /**
     * The adapter shows at most one cell, and none until setElectionPolls has run, because reading
     * an uninitialized lateinit property throws. It also shows none while the poll list is empty.
     */
    override fun getItemCount(): Int =
        if (this::electionPolls.isInitialized && electionPolls.electionPolls.isNotEmpty()) 1 else 0

    fun setElectionPolls(polls: ElectionPolls) {
        electionPolls = polls
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ElectionTrackerViewHolder, position: Int) {
        if (this::electionPolls.isInitialized) {
            // Only position 0 is ever bound, so this reads the first entry; an empty electionPolls
            // list would throw here.
            holder.setResults(electionPolls.electionPolls[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ElectionTrackerViewHolder {
        return ElectionTrackerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.cell_election_tracker, parent, false)
        )
    }

}
