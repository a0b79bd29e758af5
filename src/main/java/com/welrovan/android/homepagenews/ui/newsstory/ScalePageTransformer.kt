/*
 * Shrinks and fades ViewPager2 pages that are away from the settled position, and animates the
 * fade over 200 ms.
 */
package com.welrovan.android.homepagenews.ui.newsstory

import android.view.View

import androidx.viewpager2.widget.ViewPager2

class ScalePageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // Pages beyond position 1 are left untouched, and only scaleY changes, e.g. position 0.5
        // gives scaleY 0.9 and alpha 0.3, while position 0 gives 0.95 and 1.
        if (position <= 1) {
            val scaleFactor = 0.9f
            val nextItemVisibility = 0.3f
            val currentItemVisibility = 1f

            // Pages other than the current one are shrunk and faded
            val scaleFactorAlpha = when {
                position < 0 -> nextItemVisibility
                position > 0 -> nextItemVisibility
                else -> currentItemVisibility
            }

            page.scaleY = when {
                position < 0 -> scaleFactor
                position > 0 -> scaleFactor
                else -> 0.95f
            }

            page.animate()
                .alpha(scaleFactorAlpha)
                .setDuration(200)
                .start()
        }
    }
}
