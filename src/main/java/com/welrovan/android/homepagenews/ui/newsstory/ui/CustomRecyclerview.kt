/*
 * A RecyclerView that consumes every touch while its layout manager is smooth scrolling or the
 * list is settling, so a scroll already in motion is not interrupted; other touches get normal
 * handling.
 */
package com.welrovan.android.homepagenews.ui.newsstory.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerview(context: Context, attrs: AttributeSet): RecyclerView(context, attrs) {

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // Returning true takes the gesture away from child views, and onTouchEvent below then
        // consumes it under the same condition.
        return if (layoutManager?.isSmoothScrolling == true || scrollState == SCROLL_STATE_SETTLING) {
            true
        } else {
            super.onInterceptTouchEvent(e)
        }
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return if (layoutManager?.isSmoothScrolling == true || scrollState == SCROLL_STATE_SETTLING) {
            true
        } else {
            super.onTouchEvent(e)
        }
    }
}
