package com.welrovan.android.homepagenews.ui.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [horizontalSpace] pixels on each side of an item and [verticalSpace] pixels below it; the
 * first item also gets [verticalSpace] above, so the gaps between items stay equal.
 */
class SpaceItemDecoration(private val horizontalSpace: Int, private val verticalSpace: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = horizontalSpace
        outRect.right = horizontalSpace
        outRect.top = if (position == 0) verticalSpace else 0
        outRect.bottom = verticalSpace
    }
}
