/*
 * Converts between CurrentMainInfo and a JSON object with six numeric keys. Four of the keys go
 * through a Double adapter and two through an Int adapter. fromJson collects the values in any
 * order into nullable locals. It builds the object only once every key has been seen with a
 * non-null value, and throws otherwise. toJson writes all six keys in the same order as the
 * options table.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CurrentMainInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CurrentMainInfo>() {
    /**
     * Each position here matches a when branch: 0 feels_like, 1 humidity, 2 pressure, 3 temp, 4
     * temp_max and 5 temp_min. A key outside this table yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.`of`("feels_like", "humidity",
        "pressure", "temp", "temp_max", "temp_min")

    /**
     * The Double adapter is shared by feels_like, temp, temp_max and temp_min.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "feelsLike")

    /**
     * The Int adapter is shared by humidity and pressure.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "humidity")

    override fun toString(): String {
        // 37 is the exact length of this text, so the builder is sized once.
        return buildString(37) { append("GeneratedJsonAdapter(CurrentMainInfo)") }
    }

    override fun fromJson(reader: JsonReader): CurrentMainInfo {
        var feelsLike: Double? = null
        var humidity: Int? = null
        var pressure: Int? = null
        var temperature: Double? = null
        var tempMax: Double? = null
        var tempMin: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"temp":20.5,"humidity":60} sets index 3 and then index 1. A repeated
            // key overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 ->
                    feelsLike = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("feelsLike", "feels_like", reader)
                1 ->
                    humidity = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("humidity", "humidity", reader)
                2 ->
                    pressure = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pressure", "pressure", reader)
                3 ->
                    temperature = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("temperature", "temp", reader)
                4 ->
                    tempMax = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tempMax", "temp_max", reader)
                5 ->
                    tempMin = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tempMin", "temp_min", reader)
                -1 -> {
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached after endObject. For example, input lacking temp_min fails here with a
        // missing-property error, while "temp_min":null fails earlier inside the loop.
        return CurrentMainInfo(
            feelsLike = feelsLike ?: throw Util.missingProperty("feelsLike", "feels_like", reader),
            humidity = humidity ?: throw Util.missingProperty("humidity", "humidity", reader),
            pressure = pressure ?: throw Util.missingProperty("pressure", "pressure", reader),
            temperature = temperature ?: throw Util.missingProperty("temperature", "temp", reader),
            tempMax = tempMax ?: throw Util.missingProperty("tempMax", "temp_max", reader),
            tempMin = tempMin ?: throw Util.missingProperty("tempMin", "temp_min", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CurrentMainInfo?) {
        // A null CurrentMainInfo cannot be written directly.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feels_like")
        doubleAdapter.toJson(writer, value.feelsLike)
        writer.name("humidity")
        intAdapter.toJson(writer, value.humidity)
        writer.name("pressure")
        intAdapter.toJson(writer, value.pressure)
        writer.name("temp")
        doubleAdapter.toJson(writer, value.temperature)
        writer.name("temp_max")
        doubleAdapter.toJson(writer, value.tempMax)
        writer.name("temp_min")
        doubleAdapter.toJson(writer, value.tempMin)
        writer.endObject()
    }
}
