/*
 * Turns the first three args, parsed as ints, into an opaque color and shows it as a six-digit hex
 * code.
 */
package ch.android.launcher.colors

import android.graphics.Color
import androidx.annotation.Keep

/**
 * Color resolver. Resolves colors to values.
 * <p>
 * args: red, green, blue - ints, 0-255
 */
@Keep
class RGBColorResolver(
    config: ColorEngine.ColorResolver.Config,
) : ColorEngine.ColorResolver(config) {
    override val isCustom: Boolean = true
    val color: Int

    override val displayName: String
        get() {
            // The mask drops the alpha byte Color.rgb sets, so args 0, 0, 16 give "10", padded to
            // "#000010".
            val value = (color and 0xFFFFFF).toUInt().toString(radix = 16).uppercase()
            return "#${value.padStart(6, '0')}"
        }

    override fun resolveColor(): Int = color

    init {
        // With fewer than three args construction fails, and args past the third are ignored.
        if (args.size < 3) {
            throw IllegalArgumentException("not enough args")
        }
        val acceptedShades = args.subList(0, 3).map {
            it.toIntOrNull() ?: throw IllegalArgumentException("args malformed: $it")
        }
        color = Color.rgb(acceptedShades[0], acceptedShades[1], acceptedShades[2])
    }
}
