package units

import kotlin.math.roundToInt

/**
 * Temperatures arrive from the weather server in Celsius and are converted only for display.
 */
enum class TemperatureUnit(val symbol: String) {
    UNIT_CELSIUS("°C"),
    UNIT_FAHRENHEIT("°F");

    fun fromCelsius(celsius: Double): Int =
        (if (this == UNIT_FAHRENHEIT) celsius * 9.0 / 5.0 + 32.0 else celsius).roundToInt()

    fun format(celsius: Double): String = "${fromCelsius(celsius)}°"

    fun toggled(): TemperatureUnit = if (this == UNIT_CELSIUS) UNIT_FAHRENHEIT else UNIT_CELSIUS

    companion object {
        /** Countries that read temperatures in Fahrenheit by default. */
        @JvmField
        val FAHRENHEIT_COUNTRIES = setOf("US", "BS", "BZ", "KY", "PW", "LR")

        fun forCountry(countryCode: String?): TemperatureUnit =
            if (countryCode?.uppercase() in FAHRENHEIT_COUNTRIES) UNIT_FAHRENHEIT else UNIT_CELSIUS
    }
}
