/*
 * Converts a JSON object of daily forecast values to a DailyInfo and back. It maps the JSON keys
 * "deg", "dt", "feels_like", "speed" and "weather" onto the properties degree, timeOfForecast,
 * feelsLike, windSpeed and weatherList. The constructor asks Moshi once for one adapter per value
 * type, and fromJson and toJson both reuse them, so nested FeelsLike, Temp and Weather values go
 * through whatever adapters Moshi resolves for those types. fromJson gathers values into nullable
 * locals while walking the keys, then builds the object, throwing if a required value never
 * appeared; rain and snow are the only values that may be absent or null.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [DailyInfo].
 */
class DailyInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DailyInfo>() {
    /**
     * The order of these keys matters: selectName returns the position of the matched key, so
     * "clouds" gives 0 and "weather" gives 14, and the branches in fromJson depend on exactly
     * these positions; inserting a key here shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "clouds",
        "deg",
        "dt",
        "feels_like",
        "gust",
        "humidity",
        "pop",
        "pressure",
        "speed",
        "sunrise",
        "sunset",
        "temp",
        "rain",
        "snow",
        "weather"
    )

    /**
     * One Int adapter serves clouds, deg and humidity; the last argument is only a property name
     * passed to Moshi and does not tie the adapter to clouds.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "clouds")

    /**
     * Shared by dt, sunrise and sunset, which are all read and written as longs.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timeOfForecast")

    private val feelsLikeAdapter: JsonAdapter<FeelsLike> =
        moshi.adapter(FeelsLike::class.java, emptySet(), "feelsLike")

    /**
     * Asking for the primitive double type gives an adapter that does not accept JSON null, so a
     * null for gust, pop, pressure or speed fails while being read.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "gust")

    private val tempAdapter: JsonAdapter<Temp> =
        moshi.adapter(Temp::class.java, emptySet(), "temp")

    /**
     * The boxed Double type yields a null-tolerant adapter, so a JSON null for rain or snow reads
     * back as null instead of failing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "rain")

    /**
     * Built from a parameterized List<Weather> type so that Moshi resolves the element adapter for
     * Weather.
     */
    private val weatherListAdapter: JsonAdapter<List<Weather>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Weather::class.java), emptySet(), "weatherList")

    /**
     * The capacity of 31 is the exact length of the label appended.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(DailyInfo)") }

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value because each
     * branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): DailyInfo {
        reader.beginObject()

        // Every local starts as null, so after the loop a null means the key never appeared; this
        // keeps missing values apart from the ones that were read.
        var clouds: Int? = null
        var degree: Int? = null
        var timeOfForecast: Long? = null
        var feelsLike: FeelsLike? = null
        var gust: Double? = null
        var humidity: Int? = null
        var pop: Double? = null
        var pressure: Double? = null
        var windSpeed: Double? = null
        var sunrise: Long? = null
        var sunset: Long? = null
        var temp: Temp? = null
        var rain: Double? = null
        var snow: Double? = null
        var weatherList: List<Weather>? = null

        while (reader.hasNext()) {
            // For {"deg": 90, "visibility": 10000}, "deg" selects branch 1 and sets degree to 90,
            // while "visibility" is not in options and returns -1.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name has to be consumed together with its value; otherwise the
                    // next selectName would land on that leftover value.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }

                // The elvis check turns a null result from the adapter into an error that names
                // both the property and the JSON key.
                0 -> clouds = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clouds", "clouds", reader)

                1 -> degree = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("degree", "deg", reader)

                2 -> timeOfForecast = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timeOfForecast", "dt", reader)

                3 -> feelsLike = feelsLikeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("feelsLike", "feels_like", reader)

                4 -> gust = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("gust", "gust", reader)

                5 -> humidity = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("humidity", "humidity", reader)

                6 -> pop = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pop", "pop", reader)

                7 -> pressure = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pressure", "pressure", reader)

                8 -> windSpeed = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("windSpeed", "speed", reader)

                9 -> sunrise = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sunrise", "sunrise", reader)

                10 -> sunset = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sunset", "sunset", reader)

                11 -> temp = tempAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("temp", "temp", reader)

                // There is no null check here: rain stays null both when the key is absent and
                // when its value is JSON null, and snow below behaves the same way.
                12 -> rain = nullableDoubleAdapter.fromJson(reader)

                13 -> snow = nullableDoubleAdapter.fromJson(reader)

                14 -> weatherList = weatherListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("weatherList", "weather", reader)
            }
        }
        // The closing brace is consumed before the result is built, which leaves the reader
        // positioned at the token after this object for the caller.
        reader.endObject()

        // Each required value that never appeared throws with its property and key names; for
        // example, an object with no "dt" fails on timeOfForecast. rain and snow pass through as
        // they are.
        return DailyInfo(
            clouds = clouds ?: throw Util.missingProperty("clouds", "clouds", reader),
            degree = degree ?: throw Util.missingProperty("degree", "deg", reader),
            timeOfForecast = timeOfForecast ?: throw Util.missingProperty(
                "timeOfForecast", "dt", reader
            ),
            feelsLike = feelsLike ?: throw Util.missingProperty(
                "feelsLike", "feels_like", reader
            ),
            gust = gust ?: throw Util.missingProperty(
                "gust", "gust", reader
            ),
            humidity = humidity ?: throw Util.missingProperty("humidity", "humidity", reader),
            pop = pop ?: throw Util.missingProperty("pop", "pop", reader),
            pressure = pressure ?: throw Util.missingProperty(
                "pressure", "pressure", reader
            ),
            windSpeed = windSpeed ?: throw Util.missingProperty(
                "windSpeed", "speed", reader
            ),
            sunrise = sunrise ?: throw Util.missingProperty("sunrise", "sunrise", reader),
            sunset = sunset ?: throw Util.missingProperty("sunset", "sunset", reader),
            temp = temp ?: throw Util.missingProperty("temp", "temp", reader),
            rain = rain,
            snow = snow,
            weatherList = weatherList ?: throw Util.missingProperty(
                "weatherList", "weather", reader
            ),
        )
    }

    /**
     * A null DailyInfo is rejected outright; a caller that needs a JSON null must wrap the adapter
     * with nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: DailyInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in a fixed order under the same JSON names that fromJson matches.
        writer.run {
            beginObject()
            name("clouds")
            intAdapter.toJson(this, value_.clouds)
            name("deg")
            intAdapter.toJson(this, value_.degree)
            name("dt")
            longAdapter.toJson(this, value_.timeOfForecast)
            name("feels_like")
            feelsLikeAdapter.toJson(this, value_.feelsLike)
            name("gust")
            doubleAdapter.toJson(this, value_.gust)
            name("humidity")
            intAdapter.toJson(this, value_.humidity)
            name("pop")
            doubleAdapter.toJson(this, value_.pop)
            name("pressure")
            doubleAdapter.toJson(this, value_.pressure)
            name("speed")
            doubleAdapter.toJson(this, value_.windSpeed)
            name("sunrise")
            longAdapter.toJson(this, value_.sunrise)
            name("sunset")
            longAdapter.toJson(this, value_.sunset)
            name("temp")
            tempAdapter.toJson(this, value_.temp)
            name("rain")
            // rain and snow go through the null-tolerant adapter, so a null value is handed to the
            // writer as a JSON null instead of failing.
            nullableDoubleAdapter.toJson(this, value_.rain)
            name("snow")
            nullableDoubleAdapter.toJson(this, value_.snow)
            name("weather")
            weatherListAdapter.toJson(this, value_.weatherList)
            endObject()
        }
    }
}
