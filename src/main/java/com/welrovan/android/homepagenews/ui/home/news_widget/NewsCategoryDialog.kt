/*
 * Fills a bottom sheet with one text row per name in NewsResultFactory.CATEGORIES, each labelled
 * by labelOf and tagged with its name. The row whose created category equals selectedCategory is
 * drawn bold. A tap hands that category to listener and dismisses the sheet. listener and
 * selectedCategory are plain fields set by the caller, not fragment arguments, so a recreated
 * dialog starts with no listener and the Default selection.
 */
package com.welrovan.android.homepagenews.ui.home.news_widget

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.launcher3.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import newsbinding.NewsWidgetCategoryBinding
import widgetdata.NewsResult
import widgetdata.NewsResultFactory

/** Bottom sheet listing the news widget's categories; the chosen one goes to [listener] and the sheet closes. */
class NewsCategoryDialog : BottomSheetDialogFragment() {

    interface OnCategoryClickListener {
        fun onCategorySelected(category: NewsResult)
    }

    var listener: OnCategoryClickListener? = null
    var selectedCategory: NewsResult = NewsResult.Default()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = NewsWidgetCategoryBinding.inflate(inflater)
        NewsResultFactory.CATEGORIES.forEach { name ->
            val category = NewsResultFactory.create(name)
            val row = inflater.inflate(android.R.layout.simple_list_item_1, binding.categoryList, false) as TextView
            row.text = getString(labelOf(name))
            row.tag = name
            // Relies on NewsResult equality between a freshly created category and the stored
            // selection.
            if (category == selectedCategory) row.setTypeface(row.typeface, Typeface.BOLD)
            row.setOnClickListener {
                listener?.onCategorySelected(category)
                dismissAllowingStateLoss()
            }
            binding.categoryList.addView(row)
        }
        return binding.root
    }

    /**
     * Any name without a label of its own falls back to the top news label.
     */
    private fun labelOf(name: String) = when (name) {
        "business" -> R.string.news_category_business
        "entertainment" -> R.string.news_category_entertainment
        "sports" -> R.string.news_category_sports
        "technology" -> R.string.news_category_technology
        "health" -> R.string.news_category_health
        "science" -> R.string.news_category_science
        else -> R.string.news_category_topnews
    }
}
