package ch.android.launcher.search

import base.BaseListItem

/**
 * Adapts NewSearchActivity.onSearchItemClick to a function of a list item and an Int.
 */
private class SearchItemClickReference3(private val `$activity`: NewSearchActivity) : kotlin.jvm.functions.Function2<BaseListItem, Int, Unit> {
	override fun invoke(p0: BaseListItem, p1: Int) = `$activity`.onSearchItemClick(p0, p1)
}
