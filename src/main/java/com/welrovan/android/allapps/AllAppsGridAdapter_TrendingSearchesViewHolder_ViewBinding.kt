/*
 * Copies the required rvHotwords RecyclerView into a TrendingSearchesViewHolder. The holder sets
 * its layout manager, decoration and adapter right after binding.
 */
package com.welrovan.android.allapps

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.welrovan.android.R

class `AllAppsGridAdapter$TrendingSearchesViewHolder_ViewBinding`(target: AllAppsGridAdapter.TrendingSearchesViewHolder, view: View) : Unbinder {
    private var target: AllAppsGridAdapter.TrendingSearchesViewHolder? = null

    init {
        this.target = target
        target.rvHotwords = Utils.findRequiredViewAsType<RecyclerView>(view, R.id.rvHotwords, "field 'rvHotwords'", RecyclerView::class.java) as RecyclerView
    }

    /**
     * Clears the field and drops the target; a second call throws IllegalStateException.
     */
    override fun unbind() {
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.rvHotwords = null
    }
}
