/*
 * Item decoration that leaves space above each position the callback marks as a header section and
 * draws a header view in that space. getItemOffsets inflates, binds, measures and caches a header
 * for each such child, keyed by position in a SparseArray. onDraw then draws the cached view just
 * above its child. onDraw only draws headers that getItemOffsets has already cached, so positions
 * without a cached view are skipped.
 */
package com.welrovan.android.homepagenews.ui.home

import android.graphics.Canvas
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class HeaderItemDecoration(private val sectionCallback: SectionCallback) :
    RecyclerView.ItemDecoration() {

    private val headers = SparseArray<View>()


    /**
     * Measures against the full screen size minus the parent's padding. For example, a 1080px-wide
     * screen with 16px left and right padding gives a MATCH_PARENT header an exact width of 1048.
     * A WRAP_CONTENT height is capped at the screen height minus vertical padding. Calling layout
     * is needed because getItemOffsets and onDraw read height, which stays 0 until the view is
     * laid out.
     */
    private fun measureHeaderView(view: View, parent: ViewGroup) {
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val displayMetrics: DisplayMetrics = parent.context.resources.displayMetrics
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            displayMetrics.widthPixels,
            View.MeasureSpec.EXACTLY
        )
        val heightSpec = View.MeasureSpec.makeMeasureSpec(
            displayMetrics.heightPixels,
            View.MeasureSpec.EXACTLY
        )

        val childWidth: Int = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            view.layoutParams.width
        )
        val childHeight: Int = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            view.layoutParams.height
        )
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A child without a layout position gets no offset, and its cached header is kept.
        val position = parent.getChildLayoutPosition(view)
        if (position != RecyclerView.NO_POSITION) {
            if (sectionCallback.isHeaderSection(position)) {
                // A fresh header is inflated and bound on every call for header positions,
                // replacing any cached view at that key.
                val headerLayout = LayoutInflater.from(parent.context)
                    .inflate(sectionCallback.getHeaderLayout(position), parent, false)

                sectionCallback.bindHeaderData(headerLayout, position)

                headers.put(position, headerLayout)

                measureHeaderView(headerLayout, parent)

                outRect.top = headerLayout.height

            } else {
                // Clears a stale header when a position that used to be a header section is no
                // longer one.
                headers.remove(position)
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)
            if (position != RecyclerView.NO_POSITION) {
                if (sectionCallback.isHeaderSection(position)) {
                    canvas.save()
                    val headerLayout = headers[position]
                    headerLayout?.let {
                        // Moves the canvas up by the header's height from the child's top, so the
                        // header fills the space that getItemOffsets reserved.
                        canvas.translate(0f, view.y - headerLayout.height.toFloat())
                        headerLayout.draw(canvas)
                        canvas.restore()
                    }
                }
            }
        }
    }


    interface SectionCallback {
        fun getHeaderLayout(position: Int): Int
        fun bindHeaderData(header: View, position: Int)
        fun isHeaderSection(position: Int): Boolean
    }

}
