/*
 * Shows or hides views and converts dp to pixels using the system display density.
 */
package util

import android.content.res.Resources
import android.view.View
import kotlin.math.roundToInt

object ViewUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 2.75 is 8.25, which gives 8 px.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}

fun Int.toPx(): Int = ViewUtils.dpToPx(this)
