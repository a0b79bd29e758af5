/*
 * Copies the required clParent and tvHotword views into a HotwordViewHolder on construction.
 * clParent is looked up through the imported news R class and tvHotword through the launcher R
 * class.
 */
package com.welrovan.android.allapps

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.Unbinder
import butterknife.internal.Utils

import com.homepage.news.android.R

class `AllAppsGridAdapter$HotwordViewHolder_ViewBinding`(target: AllAppsGridAdapter.HotwordViewHolder, view: View) : Unbinder {
    private var target: AllAppsGridAdapter.HotwordViewHolder? = null

    init {
        this.target = target
        target.clParent = Utils.findRequiredViewAsType<ConstraintLayout>(view, R.id.clParent, "field 'clParent'", ConstraintLayout::class.java) as ConstraintLayout
        target.tvHotword = Utils.findRequiredViewAsType<TextView>(view, com.welrovan.android.R.id.tvHotword, "field 'tvHotword'", TextView::class.java) as TextView
    }

    /**
     * Nulls both holder fields and the stored target; calling it again throws
     * IllegalStateException.
     */
    override fun unbind() {
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.clParent = null
        target.tvHotword = null
    }
}
