/*
 * Copies the required ll_container LinearLayout and tv_web_result TextView into a
 * WebResultsViewHolder. The type-128 bind then writes the title-cased key into the text view and
 * the click handler onto the container.
 */
package com.welrovan.android.allapps

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.welrovan.android.R

class `AllAppsGridAdapter$WebResultsViewHolder_ViewBinding`(target: AllAppsGridAdapter.WebResultsViewHolder, view: View) : Unbinder {
    private var target: AllAppsGridAdapter.WebResultsViewHolder? = null

    init {
        this.target = target
        target.llContainer = Utils.findRequiredViewAsType<LinearLayout>(view, R.id.ll_container, "field 'llContainer'", LinearLayout::class.java) as LinearLayout
        target.tvWebResult = Utils.findRequiredViewAsType<TextView>(view, R.id.tv_web_result, "field 'tvWebResult'", TextView::class.java) as TextView
    }

    /**
     * Nulls both holder fields and the stored target; calling it again throws
     * IllegalStateException.
     */
    override fun unbind() {
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.llContainer = null
        target.tvWebResult = null
    }
}
