package ch.android.launcher.colors

import android.graphics.Color
import androidx.annotation.Keep
import ch.android.launcher.theme.ThemeManager

/**
 * Color resolver. Resolves colors to values.
 * <p>
 * args: alpha, red, green, blue - ints, 0-255
 * <p>
 * With fewer than four args the search bar colors for the current theme are used.
 */
@Keep
class ARGBColorResolver(
    config: ColorEngine.ColorResolver.Config,
) : ColorEngine.ColorResolver(config) {
    override val isCustom: Boolean = true
    var color: Int = 0
    private var isForSearch = false

    private val searchLightColor = Color.argb(230, 255, 255, 255)
    private val searchDarkColor = Color.argb(255, 59, 62, 65)

    private fun isDark(): Boolean = ThemeManager.getInstance(engine.context).isDark()

    override val displayName: String
        get() {
            // toUInt keeps a set top bit from printing as a minus sign; alpha 0 with green 255
            // prints as FF00 and is padded to #0000FF00.
            val value = color.toUInt().toString(radix = 16).uppercase()
            return "#${value.padStart(8, '0')}"
        }

    /**
     * Search mode ignores color and picks by theme on every call.
     */
    override fun resolveColor(): Int = when {
        isDark() -> if (isForSearch) searchDarkColor else color
        else -> if (isForSearch) searchLightColor else color
    }

    /**
     * Only the first four args are read; a non-integer one throws. Fewer than four switch to
     * search mode.
     */
    init {
        if (args.size >= 4) {
            val acceptedShades = args.subList(0, 4).map {
                it.toIntOrNull() ?: throw IllegalArgumentException("args malformed: $it")
            }
            color = Color.argb(acceptedShades[0], acceptedShades[1], acceptedShades[2], acceptedShades[3])
        } else {
            isForSearch = true
        }
    }
}
