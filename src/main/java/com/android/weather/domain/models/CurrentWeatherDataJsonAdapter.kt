/*
 * Converts the current-weather JSON object to and from CurrentWeatherData using one Moshi adapter
 * per field type, each fetched once from the Moshi passed to the constructor. fromJson walks the
 * object's keys and matches each one by its position in the options table. It stores each decoded
 * value in a local, and only after the whole object is read does it require all thirteen fields
 * and build the model. toJson writes the same thirteen keys in a fixed order, mapping
 * timeOfForecast back to "dt". Between calls the adapter holds only the child adapters, so nothing
 * read in one call carries over to the next.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CurrentWeatherDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CurrentWeatherData>() {
    /**
     * Key order here fixes the indices selectName returns, so the when branches below must be
     * renumbered if a key is added or moved; for example "dt" is index 4 and feeds timeOfForecast.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("base", "clouds", "cod", "coord",
        "dt", "id", "main", "name", "sys", "timezone", "visibility", "weather", "wind")

    /**
     * Also reused for the "name" key, since both are non-null strings.
     */
    private val baseAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "base")

    private val cloudsAdapter: JsonAdapter<Clouds> = moshi.adapter(Clouds::class.java, emptySet(),
        "clouds")

    /**
     * Shared by cod, id, timezone and visibility; the "cod" argument is only a label.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "cod")

    private val coordinatesAdapter: JsonAdapter<Coordinates> =
        moshi.adapter(Coordinates::class.java, emptySet(), "coord")

    /**
     * Reads the "dt" key; its label is the Kotlin property name rather than the JSON key.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "timeOfForecast")

    private val mainInfoAdapter: JsonAdapter<CurrentMainInfo> =
        moshi.adapter(CurrentMainInfo::class.java, emptySet(), "main")

    private val sysAdapter: JsonAdapter<CurrentlySys> = moshi.adapter(CurrentlySys::class.java,
        emptySet(), "sys")

    private val weatherListAdapter: JsonAdapter<List<Weather>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Weather::class.java), emptySet(),
            "weather")

    private val windAdapter: JsonAdapter<Wind> = moshi.adapter(Wind::class.java, emptySet(), "wind")

    /**
     * Each field passes two checks: an explicit JSON null throws at once through unexpectedNull,
     * while a key that never appears throws after endObject through missingProperty. A repeated
     * key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): CurrentWeatherData {
        var base: String? = null
        var clouds: Clouds? = null
        var cod: Int? = null
        var coord: Coordinates? = null
        var timeOfForecast: Long? = null
        var id: Int? = null
        var main: CurrentMainInfo? = null
        var name: String? = null
        var sys: CurrentlySys? = null
        var timezone: Int? = null
        var visibility: Int? = null
        var weatherList: List<Weather>? = null
        var wind: Wind? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the key's index in options, or -1 for a key not in the table.
            when (reader.selectName(options)) {
                0 ->
                    base = baseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("base", "base",
                        reader)
                1 -> clouds = cloudsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clouds",
                    "clouds", reader)
                2 -> cod = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cod", "cod",
                    reader)
                3 -> coord = coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coord",
                    "coord", reader)
                4 -> timeOfForecast = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timeOfForecast", "dt", reader)
                5 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                6 -> main = mainInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("main",
                    "main", reader)
                7 -> name = baseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                8 -> sys = sysAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sys", "sys",
                    reader)
                9 -> timezone = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timezone", "timezone", reader)
                10 -> visibility = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("visibility", "visibility", reader)
                11 -> weatherList = weatherListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("weather", "weather", reader)
                12 -> wind = windAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wind", "wind",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is past this object before the model is built
        // or a missing-property error is raised.
        reader.endObject()
        // Any local still null here means its key was absent; for example, a response without
        // "visibility" fails here even when the other twelve fields were read.
        return CurrentWeatherData(
            base = base ?: throw Util.missingProperty("base", "base", reader),
            clouds = clouds ?: throw Util.missingProperty("clouds", "clouds", reader),
            cod = cod ?: throw Util.missingProperty("cod", "cod", reader),
            coord = coord ?: throw Util.missingProperty("coord", "coord", reader),
            timeOfForecast = timeOfForecast ?: throw Util.missingProperty("timeOfForecast", "dt",
                reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            main = main ?: throw Util.missingProperty("main", "main", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            sys = sys ?: throw Util.missingProperty("sys", "sys", reader),
            timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
            visibility = visibility ?: throw Util.missingProperty("visibility", "visibility",
                reader),
            weather = weatherList ?: throw Util.missingProperty("weather", "weather", reader),
            wind = wind ?: throw Util.missingProperty("wind", "wind", reader)
        )
    }

    /**
     * A null value throws rather than writing JSON null; callers who need nulls must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CurrentWeatherData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("base")
        baseAdapter.toJson(writer, value.base)
        writer.name("clouds")
        cloudsAdapter.toJson(writer, value.clouds)
        writer.name("cod")
        intAdapter.toJson(writer, value.cod)
        writer.name("coord")
        coordinatesAdapter.toJson(writer, value.coord)
        writer.name("dt")
        // timeOfForecast goes out under "dt" so the output reads back through index 4 in fromJson.
        longAdapter.toJson(writer, value.timeOfForecast)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("main")
        mainInfoAdapter.toJson(writer, value.main)
        writer.name("name")
        baseAdapter.toJson(writer, value.name)
        writer.name("sys")
        sysAdapter.toJson(writer, value.sys)
        writer.name("timezone")
        intAdapter.toJson(writer, value.timezone)
        writer.name("visibility")
        intAdapter.toJson(writer, value.visibility)
        writer.name("weather")
        weatherListAdapter.toJson(writer, value.weather)
        writer.name("wind")
        windAdapter.toJson(writer, value.wind)
        writer.endObject()
    }

    /**
     * 40 is only the initial buffer capacity for the fixed label text.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CurrentWeatherData").append(')')
    }
}
