/*
 * Converts between JSON objects and HourlyMainData through Moshi, using two shared primitive
 * adapters. fromJson matches each key against options, holds values in nullable locals and builds
 * the result only after the object closes. Every one of the nine properties is required, so unlike
 * HourlyInfo no key may be absent or null. toJson writes all nine keys back in a fixed order.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HourlyMainDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HourlyMainData>() {
  /**
   * selectName returns a key's position in this list, and the fromJson branches rely on it. "temp"
   * is 5 and "temp_kf" is 6, and because whole names are compared, the shared prefix does not
   * confuse them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("feels_like", "grnd_level",
      "humidity", "pressure", "sea_level", "temp", "temp_kf", "temp_max", "temp_min")

  /**
   * One Double adapter serves the five floating-point properties: feels_like, temp, temp_kf,
   * temp_max and temp_min.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "feelsLike")

  /**
   * One Int adapter serves the four integer properties: grnd_level, humidity, pressure and
   * sea_level.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "groundLevel")

  /**
   * Reads one JSON object. A repeated key keeps its last value, and an unlisted key is skipped
   * along with its whole value.
   */
  override fun fromJson(reader: JsonReader): HourlyMainData {
    // A null left in any local after the loop means its key never appeared, and that case is
    // reported below.
    var feelsLike: Double? = null
    var groundLevel: Int? = null
    var humidity: Int? = null
    var pressure: Int? = null
    var seaLevel: Int? = null
    var temperature: Double? = null
    var tempKf: Double? = null
    var tempMax: Double? = null
    var tempMin: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, "humidity" selects index 2 and is read through intAdapter.
      when (reader.selectName(options)) {
        0 -> {
          feelsLike = doubleAdapter.fromJson(reader)
          // An explicit JSON null fails at once with both the property name and the JSON key,
          // before any later keys are read.
          if (feelsLike == null) {
            throw Util.unexpectedNull("feelsLike", "feels_like", reader)
          }
        }
        1 -> {
          groundLevel = intAdapter.fromJson(reader)
          if (groundLevel == null) {
            throw Util.unexpectedNull("groundLevel", "grnd_level", reader)
          }
        }
        2 -> {
          humidity = intAdapter.fromJson(reader)
          if (humidity == null) {
            throw Util.unexpectedNull("humidity", "humidity", reader)
          }
        }
        3 -> {
          pressure = intAdapter.fromJson(reader)
          if (pressure == null) {
            throw Util.unexpectedNull("pressure", "pressure", reader)
          }
        }
        4 -> {
          seaLevel = intAdapter.fromJson(reader)
          if (seaLevel == null) {
            throw Util.unexpectedNull("seaLevel", "sea_level", reader)
          }
        }
        5 -> {
          temperature = doubleAdapter.fromJson(reader)
          if (temperature == null) {
            throw Util.unexpectedNull("temperature", "temp", reader)
          }
        }
        6 -> {
          tempKf = doubleAdapter.fromJson(reader)
          if (tempKf == null) {
            throw Util.unexpectedNull("tempKf", "temp_kf", reader)
          }
        }
        7 -> {
          tempMax = doubleAdapter.fromJson(reader)
          if (tempMax == null) {
            throw Util.unexpectedNull("tempMax", "temp_max", reader)
          }
        }
        8 -> {
          tempMin = doubleAdapter.fromJson(reader)
          if (tempMin == null) {
            throw Util.unexpectedNull("tempMin", "temp_min", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader at the next key, even when the unknown value is a
          // nested object or array.
          reader.skipValue()
        }
      }
    }
    // Closing the object first means the checks below run only on a complete, well-formed object.
    reader.endObject()
    // The checks run in declaration order, so when several keys are missing, the first one in that
    // order is reported.
    if (feelsLike == null) {
      throw Util.missingProperty("feelsLike", "feels_like", reader)
    }
    if (groundLevel == null) {
      throw Util.missingProperty("groundLevel", "grnd_level", reader)
    }
    if (humidity == null) {
      throw Util.missingProperty("humidity", "humidity", reader)
    }
    if (pressure == null) {
      throw Util.missingProperty("pressure", "pressure", reader)
    }
    if (seaLevel == null) {
      throw Util.missingProperty("seaLevel", "sea_level", reader)
    }
    if (temperature == null) {
      throw Util.missingProperty("temperature", "temp", reader)
    }
    if (tempKf == null) {
      throw Util.missingProperty("tempKf", "temp_kf", reader)
    }
    if (tempMax == null) {
      throw Util.missingProperty("tempMax", "temp_max", reader)
    }
    if (tempMin == null) {
      throw Util.missingProperty("tempMin", "temp_min", reader)
    }
    // Every local is smart-cast to non-null here because each null case threw above.
    return HourlyMainData(feelsLike, groundLevel, humidity, pressure, seaLevel, temperature, tempKf,
        tempMax, tempMin)
  }

  /**
   * Writes the keys in a fixed order, whatever order the input had.
   */
  override fun toJson(writer: JsonWriter, value_: HourlyMainData?) {
    // Only the HourlyMainData itself can be null here, because all nine of its properties are
    // non-null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feels_like")
    doubleAdapter.toJson(writer, value_.feelsLike)
    writer.name("grnd_level")
    intAdapter.toJson(writer, value_.groundLevel)
    writer.name("humidity")
    intAdapter.toJson(writer, value_.humidity)
    writer.name("pressure")
    intAdapter.toJson(writer, value_.pressure)
    writer.name("sea_level")
    intAdapter.toJson(writer, value_.seaLevel)
    writer.name("temp")
    doubleAdapter.toJson(writer, value_.temperature)
    writer.name("temp_kf")
    doubleAdapter.toJson(writer, value_.tempKf)
    writer.name("temp_max")
    doubleAdapter.toJson(writer, value_.tempMax)
    writer.name("temp_min")
    doubleAdapter.toJson(writer, value_.tempMin)
    writer.endObject()
  }

  /**
   * The capacity of 36 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 14 for
   * "HourlyMainData" and 1 for ")".
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("HourlyMainData").append(')') }
}
