/*
 * Reads and writes TimezoneInfo as a JSON object with one string key, timezone, and skips any
 * other keys on input. fromJson holds the value in a nullable local until the object ends and then
 * requires it.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TimezoneInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TimezoneInfo>() {
    @JvmField
    public val options: JsonReader.Options = JsonReader.Options.of("timezone")

    @JvmField
    public val stringAdapter: JsonAdapter<kotlin.String> =
            moshi.adapter<kotlin.String>(String::class.java, emptySet(), "timezone")

    public override fun fromJson(reader: JsonReader): TimezoneInfo {
        var timezone: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for timezone throws here; a repeated key keeps the last value.
                0 -> timezone = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("timezone", "timezone", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no timezone key, including an empty object, throws missingProperty.
        return TimezoneInfo(
            timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader)
        )
    }

    /**
     * toJson writes only the timezone key, and a null TimezoneInfo throws unless the adapter is
     * wrapped with nullSafe.
     */
    public override fun toJson(writer: JsonWriter, value_: TimezoneInfo?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timezone")
        stringAdapter.toJson(writer, value_.timezone)
        writer.endObject()
    }

    /**
     * Capacity 34 matches the 21-character prefix, 12 for TimezoneInfo and the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("TimezoneInfo").append(')') }
}
