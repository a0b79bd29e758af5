/*
 * Adapts NewSearchActivity.onItemLongClick to a two-argument function, passing the possibly null
 * CustomSearchUiModel and the View through unchanged.
 */
package ch.android.launcher.search

import android.view.View

private class ItemLongClickReference4(private val `$activity`: NewSearchActivity) : kotlin.jvm.functions.Function2<ch.android.launcher.search.models.CustomSearchUiModel?, View, Unit> {
	override fun invoke(p0: ch.android.launcher.search.models.CustomSearchUiModel?, p1: View) = `$activity`.onItemLongClick(p0, p1)
}
