package regions

import units.TemperatureUnit

/** Country codes whose default temperature unit is Fahrenheit. */
object FahrenheitCountries {
    val countries: Set<String>
        get() = TemperatureUnit.FAHRENHEIT_COUNTRIES
}
