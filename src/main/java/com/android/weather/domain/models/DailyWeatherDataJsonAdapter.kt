/*
 * Converts a whole daily forecast response between JSON and DailyWeatherData, mapping the
 * top-level keys "city", "cnt", "cod", "list" and "message" onto city, count, cod, list and
 * message. Each element of the "list" array is handed to the DailyInfo adapter that Moshi
 * resolves, so an exception from any single element ends the whole read. Only message may be
 * absent or null; every other key is required.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [DailyWeatherData].
 */
class DailyWeatherDataJsonAdapter(moshi: Moshi) : JsonAdapter<DailyWeatherData>() {

    /**
     * Positions 0 to 4 here are the branch numbers in fromJson; for example, "cnt" selects 1 and
     * sets count.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "city", "cnt", "cod", "list", "message"
    )

    private val cityAdapter: JsonAdapter<City> =
        moshi.adapter(City::class.java, emptySet(), "city")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "count")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cod")

    private val dailyInfoListAdapter: JsonAdapter<List<DailyInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DailyInfo::class.java), emptySet(), "list")

    /**
     * The boxed Double type lets a JSON null for "message" read back as null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "message")

    /**
     * The capacity of 38 matches the length of the label.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(DailyWeatherData)") }

    /**
     * Unknown top-level keys are skipped along with their values, and for a repeated key the last
     * value wins.
     */
    override fun fromJson(reader: JsonReader): DailyWeatherData {
        reader.beginObject()

        var city: City? = null
        var count: Int? = null
        var cod: String? = null
        var list: List<DailyInfo>? = null
        var message: Double? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value moves the reader on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> city = cityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "city",
                    "city",
                    reader
                )

                1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "count",
                    "cnt",
                    reader
                )

                2 -> cod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cod",
                    "cod",
                    reader
                )

                3 -> list = dailyInfoListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "list",
                    "list",
                    reader
                )

                // message is the only optional value: when the key is absent or its value is JSON
                // null, it stays null.
                4 -> message = nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Missing required keys fail here; for example, a response without "cnt" throws with the
        // names count and cnt.
        return DailyWeatherData(
            city = city ?: throw Util.missingProperty("city", "city", reader),
            count = count ?: throw Util.missingProperty("count", "cnt", reader),
            cod = cod ?: throw Util.missingProperty("cod", "cod", reader),
            list = list ?: throw Util.missingProperty(
                "list",
                "list",
                reader
            ),
            message = message,
        )
    }

    /**
     * A null value is rejected; wrap the adapter with nullSafe to write a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: DailyWeatherData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("city")
            cityAdapter.toJson(this, value_.city)
            name("cnt")
            intAdapter.toJson(this, value_.count)
            name("cod")
            stringAdapter.toJson(this, value_.cod)
            name("list")
            // The list is written with the same element adapter that reads it.
            dailyInfoListAdapter.toJson(this, value_.list)
            name("message")
            nullableDoubleAdapter.toJson(this, value_.message)
            endObject()
        }
    }
}
