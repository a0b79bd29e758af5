/*
 * Converts Wind to and from a JSON object whose keys are deg, an integer, and speed, a Double.
 * fromJson gathers both values into nullable locals, skips other keys, and requires each one once
 * the object ends.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WindJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Wind>() {
    @JvmField
    public val options: JsonReader.Options = JsonReader.Options.of("deg", "speed")

    /**
     * The name passed here is the Kotlin property degree, not the JSON key deg.
     */
    @JvmField
    public val intAdapter: JsonAdapter<kotlin.Int> =
            moshi.adapter<kotlin.Int>(Int::class.java, emptySet(), "degree")

    @JvmField
    public val doubleAdapter: JsonAdapter<kotlin.Double> =
            moshi.adapter<kotlin.Double>(Double::class.java, emptySet(), "speed")

    public override fun fromJson(reader: JsonReader): Wind {
        var degree: kotlin.Int? = null
        var speed: kotlin.Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages name both the property degree and the JSON key deg, so a null deg
                // reports each.
                0 -> degree = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("degree", "deg", reader)
                1 -> speed = doubleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("speed", "speed", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object holding only speed fails here on degree, the first check.
        return Wind(
            degree = degree ?: throw Util.missingProperty("degree", "deg", reader),
            speed = speed ?: throw Util.missingProperty("speed", "speed", reader)
        )
    }

    /**
     * toJson writes deg before speed, whatever order the input had, and throws for a null Wind.
     */
    public override fun toJson(writer: JsonWriter, value_: Wind?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deg")
        intAdapter.toJson(writer, value_.degree)
        writer.name("speed")
        doubleAdapter.toJson(writer, value_.speed)
        writer.endObject()
    }

    /**
     * Capacity 26 covers the 21-character prefix, 4 for Wind and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Wind").append(')') }
}
