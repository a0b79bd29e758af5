/*
 * Copies the required ad_container FrameLayout into an AdViewHolder as soon as it is constructed,
 * using Utils.findRequiredViewAsType, which fails if the view is missing or of another type.
 */
package com.welrovan.android.allapps

import android.view.View
import android.widget.FrameLayout

import butterknife.Unbinder
import butterknife.internal.Utils

import com.welrovan.android.R

class `AllAppsGridAdapter$AdViewHolder_ViewBinding`(target: AllAppsGridAdapter.AdViewHolder, view: View) : Unbinder {
    private var target: AllAppsGridAdapter.AdViewHolder? = null

    init {
        this.target = target
        target.adContainer = Utils.findRequiredViewAsType<FrameLayout>(view, R.id.ad_container, "field 'adContainer'", FrameLayout::class.java) as FrameLayout
    }

    /**
     * Clears the field and the stored target, so a second call throws IllegalStateException.
     */
    override fun unbind() {
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.adContainer = null
    }
}
