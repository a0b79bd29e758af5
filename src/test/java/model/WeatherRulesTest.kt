/*
 * Pins the numbers of the US air-quality index, its dial angle, Celsius-to-Fahrenheit conversion
 * and rounding, and the default temperature unit chosen by country code.
 */
package model

import com.android.weather.domain.models.Components
import org.junit.Assert.assertEquals
import org.junit.Test
import units.TemperatureUnit

class WeatherRulesTest {
    /**
     * Components takes its values by position: PM2.5 is the sixth argument and PM10 the seventh,
     * and every other pollutant is 0 or null.
     */
    private fun air(pm25: Float, pm10: Float) = Components(0f, null, 0f, 0f, 0f, pm25, pm10, 0f)

    @Test
    fun usAqiTakesTheWorsePollutantWithinItsBand() {
        // PM2.5 of 12.0 gives 50 and 35.0 gives 99. PM10 of 255 gives 151 even though the PM2.5 of
        // 10 alone is lower, so the worse pollutant wins. 900 gives 500, the top of the scale.
        assertEquals(50, UsAirQualityIndex.of(air(12.0f, 10f)))
        assertEquals(99, UsAirQualityIndex.of(air(35.0f, 20f)))
        assertEquals(151, UsAirQualityIndex.of(air(10f, 255f)))
        assertEquals(500, UsAirQualityIndex.of(air(900f, 0f)))
        // 250 maps to 90° and 800, above the 500 scale top, to 180°.
        assertEquals(90f, UsAirQualityIndex.angle(250), 0.01f)
        assertEquals(180f, UsAirQualityIndex.angle(800), 0.01f)
    }

    @Test
    fun temperaturesConvertFromCelsiusAndCountryPicksTheDefaultUnit() {
        // 21 °C is 69.8 °F, rounded to 70; -40 is the same in both scales. 20.6 is formatted
        // rounded as "21°".
        assertEquals(70, TemperatureUnit.UNIT_FAHRENHEIT.fromCelsius(21.0))
        assertEquals(-40, TemperatureUnit.UNIT_FAHRENHEIT.fromCelsius(-40.0))
        assertEquals("21°", TemperatureUnit.UNIT_CELSIUS.format(20.6))
        // Lower-case "us" still picks Fahrenheit, while Canada, Germany and a null country all get
        // Celsius.
        assertEquals(TemperatureUnit.UNIT_FAHRENHEIT, TemperatureUnit.forCountry("us"))
        assertEquals(TemperatureUnit.UNIT_CELSIUS, TemperatureUnit.forCountry("CA"))
        assertEquals(TemperatureUnit.UNIT_CELSIUS, TemperatureUnit.forCountry("DE"))
        assertEquals(TemperatureUnit.UNIT_CELSIUS, TemperatureUnit.forCountry(null))
    }
}
