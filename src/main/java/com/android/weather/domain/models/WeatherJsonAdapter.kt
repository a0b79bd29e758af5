/*
 * Converts Weather to and from a JSON object of three strings and one integer. fromJson reads keys
 * in any order, routes each by its index in options to the string or int adapter, skips unknown
 * keys, and checks for absent ones only after the object ends. toJson writes description, icon, id
 * and main in that order.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WeatherJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Weather>() {
    @JvmField
    public val options: JsonReader.Options = JsonReader.Options.of("description", "icon",
            "id", "main")

    /**
     * Shared by description, icon and main, which all map to String without qualifiers.
     */
    @JvmField
    public val stringAdapter: JsonAdapter<kotlin.String> =
            moshi.adapter<kotlin.String>(String::class.java, emptySet(), "description")

    @JvmField
    public val intAdapter: JsonAdapter<kotlin.Int> =
            moshi.adapter<kotlin.Int>(Int::class.java, emptySet(), "id")

    public override fun fromJson(reader: JsonReader): Weather {
        var description: kotlin.String? = null
        var icon: kotlin.String? = null
        var id: kotlin.Int? = null
        var main: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 2 is id and goes through intAdapter; the other matched indexes use
            // stringAdapter.
            when (reader.selectName(options)) {
                0 -> description = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("description", "description", reader)
                1 -> icon = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("icon", "icon", reader)
                2 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                3 -> main = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("main", "main", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in constructor order, so an object holding only id and main reports
        // description as missing.
        return Weather(
            description = description ?: throw Util.missingProperty("description", "description",
                    reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            main = main ?: throw Util.missingProperty("main", "main", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Weather?): Unit {
        // Throws for a null Weather; callers that pass null must wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("main")
        stringAdapter.toJson(writer, value_.main)
        writer.endObject()
    }

    /**
     * Capacity 29 equals the 21-character prefix plus 7 for Weather and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Weather").append(')') }
}
