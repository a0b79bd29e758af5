/*
 * Copies the required rv_suggested_apps RecyclerView from the source view into a
 * SuggestedAppViewHolder. The holder's constructor dereferences that field right after binding.
 */
package com.welrovan.android.allapps

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.welrovan.android.R

class `AllAppsGridAdapter$SuggestedAppViewHolder_ViewBinding`(target: AllAppsGridAdapter.SuggestedAppViewHolder, source: View) : Unbinder {
    private var target: AllAppsGridAdapter.SuggestedAppViewHolder? = null

    init {
        this.target = target
        target.rvSuggestedApps = Utils.findRequiredViewAsType<RecyclerView>(source, R.id.rv_suggested_apps, "field 'rvSuggestedApps'", RecyclerView::class.java) as RecyclerView
    }

    /**
     * Clears the field and drops the target; a second call throws IllegalStateException.
     */
    override fun unbind() {
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.rvSuggestedApps = null
    }
}
