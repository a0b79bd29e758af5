/*
 * Copies the required ll_container_recent_apps LinearLayout into a RecentAppsViewHolder on
 * construction; the type-512 bind fills that container with recent-app cells.
 */
package com.welrovan.android.allapps

import android.view.View
import android.widget.LinearLayout

import butterknife.Unbinder
import butterknife.internal.Utils

import com.welrovan.android.R

class `AllAppsGridAdapter$RecentAppsViewHolder_ViewBinding`(target: AllAppsGridAdapter.RecentAppsViewHolder, view: View) : Unbinder {
    private var target: AllAppsGridAdapter.RecentAppsViewHolder? = null

    init {
        this.target = target
        target.llContainerRecentApps = Utils.findRequiredViewAsType<LinearLayout>(view, R.id.ll_container_recent_apps, "field 'llContainerRecentApps'", LinearLayout::class.java) as LinearLayout
    }

    /**
     * Clears the field and drops the target; a second call throws IllegalStateException.
     */
    override fun unbind() {
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.llContainerRecentApps = null
    }
}
