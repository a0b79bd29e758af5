package la

import android.content.Context
import kotlin.math.roundToInt

/** dp to pixels at a context's density. */
object UnitConverter {
    fun dpToPxInt(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    fun dpToPxFloat(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
}
