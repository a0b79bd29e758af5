package formatting

import kotlin.math.roundToInt

/** A temperature as shown: whole degrees. */
fun Double.formatTemperature(): String = roundToInt().toString()
