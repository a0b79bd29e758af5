/*
 * A RecyclerView that takes all touch input for itself while a smooth scroll or fling is still
 * settling, so the user cannot interrupt a running scroll.
 */
package com.welrovan.android.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class CustomStoryRecyclerview(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs) {
    /**
     * Returning true intercepts the gesture, so children get no touches while the list moves;
     * otherwise normal interception applies.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // if smoothScrolling prevent interceptTouch
        return if (layoutManager?.isSmoothScrolling == true || scrollState == SCROLL_STATE_SETTLING) {
            true
        } else super.onInterceptTouchEvent(e)
    }

    /**
     * Consuming the event without calling super keeps a new drag from stopping or redirecting the
     * scroll in progress.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        // if smoothScrolling prevent touch
        return if (layoutManager?.isSmoothScrolling == true || scrollState == SCROLL_STATE_SETTLING) {
            true
        } else super.onTouchEvent(e)
    }
}
