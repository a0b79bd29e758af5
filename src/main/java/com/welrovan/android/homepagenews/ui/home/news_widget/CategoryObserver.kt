package com.welrovan.android.homepagenews.ui.home.news_widget

import widgetdata.NewsResult

/** A new category was chosen for the widget: its headlines are loaded again. */
class CategoryObserver(private val widget: CustomNewsWidgetView) : (NewsResult) -> Unit {
    private var shown: NewsResult? = null

    override fun invoke(value: NewsResult) {
        if (shown != null && shown != value) widget.loadNews()
        shown = value
    }
}
