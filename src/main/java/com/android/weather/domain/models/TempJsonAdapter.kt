/*
 * Converts Temp to and from a JSON object with Moshi. fromJson stores each of six keys in a
 * nullable local, routing it by its index in options, and builds Temp only after the object
 * closes, so every key must be present and non-null. toJson writes the keys back in a fixed order
 * through one shared Double adapter. The order of the options list and the when branches must stay
 * in step.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TempJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Temp>() {
    /**
     * selectName returns a key's position in this list, so day is 0 and night is 5; reordering
     * these names would send values into the wrong fields.
     */
    @JvmField
    public val options: JsonReader.Options = JsonReader.Options.of("day", "eve", "max",
            "min", "morn", "night")

    /**
     * One Double adapter serves all six fields, since they share a type and have no qualifiers;
     * day is only the field name given for the lookup.
     */
    @JvmField
    public val doubleAdapter: JsonAdapter<kotlin.Double> =
            moshi.adapter<kotlin.Double>(kotlin.Double::class.java, emptySet(), "day")

    public override fun fromJson(reader: JsonReader): Temp {
        var day: kotlin.Double? = null
        var eve: kotlin.Double? = null
        var max: kotlin.Double? = null
        var min: kotlin.Double? = null
        var morn: kotlin.Double? = null
        var night: kotlin.Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value, and a JSON null throws at once rather than at
            // the final checks.
            when (reader.selectName(options)) {
                0 -> day = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day",
                        reader)
                1 -> eve = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eve", "eve",
                        reader)
                2 -> max = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max",
                        reader)
                3 -> min = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min",
                        reader)
                4 -> morn = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("morn",
                        "morn", reader)
                5 -> night = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("night",
                        "night", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in constructor order, so an object holding only day and eve fails on max.
        return Temp(
            day = day ?: throw Util.missingProperty("day", "day", reader),
            eve = eve ?: throw Util.missingProperty("eve", "eve", reader),
            max = max ?: throw Util.missingProperty("max", "max", reader),
            min = min ?: throw Util.missingProperty("min", "min", reader),
            morn = morn ?: throw Util.missingProperty("morn", "morn", reader),
            night = night ?: throw Util.missingProperty("night", "night", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Temp?): Unit {
        // Nullable Temp values need nullSafe, which deals with null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("day")
        doubleAdapter.toJson(writer, value_.day)
        writer.name("eve")
        doubleAdapter.toJson(writer, value_.eve)
        writer.name("max")
        doubleAdapter.toJson(writer, value_.max)
        writer.name("min")
        doubleAdapter.toJson(writer, value_.min)
        writer.name("morn")
        doubleAdapter.toJson(writer, value_.morn)
        writer.name("night")
        doubleAdapter.toJson(writer, value_.night)
        writer.endObject()
    }

    /**
     * Capacity 26 is the exact result length: 21 characters of prefix, 4 for Temp and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Temp").append(')') }
}
