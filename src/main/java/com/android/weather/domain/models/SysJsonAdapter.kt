/*
 * Reads and writes Sys as a JSON object whose only recognised key, "pod", maps to the dayOrNight
 * string. Other keys are skipped on reading, and writing emits just "pod".
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SysJsonAdapter(moshi: Moshi) : JsonAdapter<Sys>() {
  /**
   * With a single option, selectName returns 0 for "pod" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pod")

  private val dayOrNightAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "dayOrNight")

  override fun fromJson(reader: JsonReader): Sys {
    var dayOrNight: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null "pod" value fails immediately rather than being treated as an absent key.
          dayOrNight = dayOrNightAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dayOrNight",
              "pod", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "pod" key fails with missingProperty, so every decoded Sys carries a non-null
    // string.
    return Sys(
        dayOrNight = dayOrNight ?: throw Util.missingProperty("dayOrNight", "pod", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Sys?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pod")
    dayOrNightAdapter.toJson(writer, value_.dayOrNight)
    writer.endObject()
  }

  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Sys").append(')')
  }
}
