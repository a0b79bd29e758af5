/*
 * Converts a JSON object holding "day", "eve", "morn" and "night" numbers to a FeelsLike and back.
 * All four values are required and non-null, and one primitive double adapter reads and writes
 * each of them. Unknown keys are skipped, and a missing key is reported only after the whole
 * object has been read.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [FeelsLike].
 */
class FeelsLikeJsonAdapter(moshi: Moshi) : JsonAdapter<FeelsLike>() {

    /**
     * Positions 0 to 3 are the branch numbers in fromJson; for example, "morn" selects 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "day", "eve", "morn", "night"
    )

    /**
     * A primitive double adapter shared by all four keys, so a JSON null for any of them fails
     * while being read.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "day")

    /**
     * The capacity of 31 is the length of the label.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(FeelsLike)") }

    /**
     * For {"day": 21.5, "eve": 19.0, "morn": 15.2, "night": 14.8, "extra": 1} this returns
     * FeelsLike(21.5, 19.0, 15.2, 14.8), and the "extra" pair is skipped.
     */
    override fun fromJson(reader: JsonReader): FeelsLike {
        reader.beginObject()

        var day: Double? = null
        var eve: Double? = null
        var morn: Double? = null
        var night: Double? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> day = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "day",
                    "day",
                    reader
                )

                1 -> eve = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "eve",
                    "eve",
                    reader
                )

                2 -> morn = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "morn",
                    "morn",
                    reader
                )

                3 -> night = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "night",
                    "night",
                    reader
                )
            }
        }
        reader.endObject()

        // Values are checked in declaration order, so an object lacking both "eve" and "night"
        // reports eve.
        return FeelsLike(
            day = day ?: throw Util.missingProperty("day", "day", reader),
            eve = eve ?: throw Util.missingProperty("eve", "eve", reader),
            morn = morn ?: throw Util.missingProperty("morn", "morn", reader),
            night = night ?: throw Util.missingProperty("night", "night", reader),
        )
    }

    /**
     * A null FeelsLike is rejected; wrap the adapter with nullSafe to write a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: FeelsLike?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("day")
            doubleAdapter.toJson(this, value_.day)
            name("eve")
            doubleAdapter.toJson(this, value_.eve)
            name("morn")
            doubleAdapter.toJson(this, value_.morn)
            name("night")
            doubleAdapter.toJson(this, value_.night)
            endObject()
        }
    }
}
