/*
 * Reads and writes Clouds as a JSON object with one integer key "all", which is required and must
 * not be null.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CloudsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Clouds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("all")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "all")

  /**
   * Capacity 28 matches "GeneratedJsonAdapter(" (21), "Clouds" (6) and ")" (1).
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Clouds").append(')') }

  /**
   * Extra keys are skipped; if "all" repeats, the last value is kept, and a missing key throws
   * after endObject.
   */
  override fun fromJson(reader: JsonReader): Clouds {
    var all: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> all = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("all", "all", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Clouds(
        all = all ?: throw Util.missingProperty("all", "all", reader)
    )
  }

  /**
   * A null value is rejected outright; callers needing nullable output must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: Clouds?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("all")
    intAdapter.toJson(writer, value.all)
    writer.endObject()
  }
}
