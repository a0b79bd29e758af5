/*
 * Reads and writes Rain as a JSON object holding only the "1h" key. Decoding skips any other key
 * and requires "1h" to be present and non-null; encoding writes that single key.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RainJsonAdapter(moshi: Moshi) : JsonAdapter<Rain>() {
  private val options: JsonReader.Options = JsonReader.Options.of("1h")

  private val inLastHourAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "inLastHour")

  override fun fromJson(reader: JsonReader): Rain {
    var inLastHour: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for "1h" fails here, naming both the Kotlin property and the JSON
          // key.
          inLastHour = inLastHourAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("inLastHour", "1h", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object lacking "1h", such as {"3h":2.0}, fails here with missingProperty.
    return Rain(
        inLastHour = inLastHour ?: throw Util.missingProperty("inLastHour", "1h", reader)
    )
  }

  /**
   * Null input throws; wrap the adapter with nullSafe to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Rain?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("1h")
    inLastHourAdapter.toJson(writer, value_.inLastHour)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Rain").append(')')
  }
}
