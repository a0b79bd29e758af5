/*
 * Converts between JSON objects and AQIMain through Moshi: fromJson scans the object's keys, reads
 * "aqi" with an Int adapter and builds AQIMain only after the whole object is consumed, while
 * toJson writes the single "aqi" field back.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AQIMainJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AQIMain>() {
  private val options: JsonReader.Options = JsonReader.Options.of("aqi")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "aqi")

  /**
   * Capacity 29 is the exact length: 21 characters of "GeneratedJsonAdapter(", 7 of "AQIMain" and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("AQIMain").append(')') }

  override fun fromJson(reader: JsonReader): AQIMain {
    var aqi: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "aqi" key overwrites the earlier value, so the last one wins.
        0 -> aqi = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aqi", "aqi", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AQIMain(
        aqi = aqi ?: throw Util.missingProperty("aqi", "aqi", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AQIMain?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aqi")
    intAdapter.toJson(writer, value.aqi)
    writer.endObject()
  }
}
