/*
 * Header view for CustomSwipeRefreshLayout that holds one 54dp-high row inflated from a layout.
 * When the refresh state changes, it shows itself for refresh states 0 and 2 and leaves its
 * visibility unchanged for every other state.
 */
package com.welrovan.android.homepagenews.ui.home

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.utils.dpToPx
import com.reginald.swiperefresh.CustomSwipeRefreshLayout

class CustomSwipeRefreshLoaderView : LinearLayout, CustomSwipeRefreshLayout.CustomSwipeRefreshHeadLayout {
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Every constructor calls this, so the row is added once per instance. Bottom gravity keeps
     * the row at the bottom edge when this layout is taller than 54dp.
     */
    private fun init() {
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 54.dpToPx())
        addView(
            LayoutInflater.from(context)
                .inflate(R.layout.view_swipe_refresh_item, this, false),
            lp
        )
        gravity = Gravity.BOTTOM
    }

    override fun onStateChange(currentState: CustomSwipeRefreshLayout.State, lastState: CustomSwipeRefreshLayout.State) {
        currentState.refreshState.let {
            // Refresh states 0 and 2 both keep the header shown
            when (it) {
                0 -> {
                    visibility = View.VISIBLE
                }
                2 -> {
                    visibility = View.VISIBLE
                }
                else -> {}
            }
        }

    }


}
