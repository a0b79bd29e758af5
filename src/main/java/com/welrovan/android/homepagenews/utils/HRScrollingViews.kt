/*
 * Keeps a process-wide list of views and answers whether a touch event lands on one of them.
 * Callers register views with addView, drop them with removeView or destroy, and pass raw touch
 * events to isWithinBounds. Because the object is a singleton, every caller shares the same list.
 */
package com.welrovan.android.homepagenews.utils

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

object HRScrollingViews {

    /**
     * Holds strong references to the views until removeView or destroy drops them.
     */
    private val views: ArrayList<View> = ArrayList()
    fun addView(view: View) {
        // Duplicate registrations are ignored, so each view is tested once.
        if (views.contains(view)) return
        views.add(view)
    }
    fun removeView(view: View) {
        views.remove(view)
    }

    fun destroy() {
        views.clear()
    }

    // True when the touch lies within the padded and margined bounds of any registered view.
    fun isWithinBounds(ev: MotionEvent): Boolean {
        var result = false
        views.forEach { view ->
            val x = ev.rawX
            val y = ev.rawY
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val viewX = location[0]
            val viewY = location[1]

            val xMarginLeft = if (view.layoutParams is ViewGroup.MarginLayoutParams) {
                (view.layoutParams as ViewGroup.MarginLayoutParams).marginStart
            } else {
                0
            }

            val xMarginRight = if (view.layoutParams is ViewGroup.MarginLayoutParams) {
                (view.layoutParams as ViewGroup.MarginLayoutParams).marginEnd
            } else {
                0
            }

            val yMarginTop = if (view.layoutParams is ViewGroup.MarginLayoutParams) {
                (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin
            } else {
                0
            }

            val yMarginBottom = if (view.layoutParams is ViewGroup.MarginLayoutParams) {
                (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
            } else {
                0
            }

            // Padding and both margins widen the bounds. For example, a view at y 500 with height
            // 100 and 20 extra accepts any touch with 480 < y < 620.
            val insideVertical = ((y + view.paddingBottom + view.paddingTop + yMarginTop + yMarginBottom > viewY)
                    && y < viewY + view.height + view.paddingBottom + view.paddingTop + yMarginTop+ yMarginBottom)

            // Start padding and margin widen only the left edge, and end padding and margin widen
            // only the right edge.
            val insideHorizontal = x + view.paddingStart + xMarginLeft > viewX && x < viewX + view.width + view.paddingEnd + xMarginRight
            result = (insideHorizontal && insideVertical)
            // Returns at the first view containing the touch; with no registered views the result
            // is false.
            if (result) return true
        }
        return result
    }

}
