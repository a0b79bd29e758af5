/*
 * Converts between CurrentLocation and a JSON object that holds four string keys: city,
 * coordinates, country and region. fromJson reads the keys in any order into nullable locals and
 * builds the object only after the whole JSON object has been read. toJson writes the same four
 * keys back in a fixed order.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CurrentLocationJsonAdapter(moshi: Moshi) : JsonAdapter<CurrentLocation>() {
    /**
     * The index order here drives the when branches in fromJson: 0 is city, 1 is coordinates, 2 is
     * country and 3 is region. selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("x-appengine-city", "x-appengine-citylatlong",
        "x-appengine-country", "x-appengine-region")

    /**
     * One String adapter reads and writes all four properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "city")

    override fun toString(): String {
        // 37 is the exact length of the returned text, so the builder never has to grow.
        return buildString(37) { append("GeneratedJsonAdapter(CurrentLocation)") }
    }

    override fun fromJson(reader: JsonReader): CurrentLocation {
        var city: String? = null
        var cityLatLong: String? = null
        var country: String? = null
        var region: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, its later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 ->
                    city = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("city", "x-appengine-city", reader)
                1 ->
                    cityLatLong = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cityLatLong", "x-appengine-citylatlong",
                        reader)
                2 ->
                    country = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("country", "x-appengine-country", reader)
                3 ->
                    region = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("region", "x-appengine-region", reader)
                -1 -> {
                    // An unknown key, such as an extra field, is skipped together with its value
                    // so that the loop can move on to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after endObject. A key that never appeared therefore fails here as
        // missing, which is a separate error from the explicit null caught inside the loop.
        return CurrentLocation(
            city = city ?: throw Util.missingProperty("city", "x-appengine-city", reader),
            cityLatLong = cityLatLong
                ?: throw Util.missingProperty("cityLatLong", "x-appengine-citylatlong", reader),
            country = country ?: throw Util.missingProperty("country", "x-appengine-country",
                reader),
            region = region ?: throw Util.missingProperty("region", "x-appengine-region", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CurrentLocation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("x-appengine-city")
        stringAdapter.toJson(writer, value.city)
        writer.name("x-appengine-citylatlong")
        stringAdapter.toJson(writer, value.cityLatLong)
        writer.name("x-appengine-country")
        stringAdapter.toJson(writer, value.country)
        writer.name("x-appengine-region")
        stringAdapter.toJson(writer, value.region)
        writer.endObject()
    }
}
