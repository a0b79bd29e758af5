/*
 * Converts a JSON object holding a single "geo" object to a GeoData wrapping a CurrentLocation,
 * and back. The CurrentLocation itself is read and written by whatever adapter Moshi supplies for
 * that type. Any other keys are skipped, and "geo" is required.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [GeoData].
 */
class GeoDataJsonAdapter(moshi: Moshi) : JsonAdapter<GeoData>() {

    /**
     * "geo" is position 0, which is the only branch in fromJson besides -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "geo"
    )

    private val currentLocationAdapter: JsonAdapter<CurrentLocation> =
        moshi.adapter(CurrentLocation::class.java, emptySet(), "geo")

    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(GeoData)") }

    override fun fromJson(reader: JsonReader): GeoData {
        reader.beginObject()

        var geo: CurrentLocation? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> geo = currentLocationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "geo",
                    "geo",
                    reader
                )
            }
        }
        reader.endObject()

        // An object without "geo", such as {}, throws here with the property and key name geo.
        return GeoData(
            geo = geo ?: throw Util.missingProperty("geo", "geo", reader),
        )
    }

    /**
     * A null GeoData is rejected; otherwise this writes an object whose only key is "geo".
     */
    override fun toJson(writer: JsonWriter, value_: GeoData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("geo")
            currentLocationAdapter.toJson(this, value_.geo)
            endObject()
        }
    }
}
