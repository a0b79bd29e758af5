/*
 * Converts between JSON objects and HourlyInfo through Moshi. Nested values go to adapters that
 * are fetched once from the Moshi instance at construction and reused on every call. fromJson
 * reads the object's keys in any order and matches each one against options. It holds each value
 * in a nullable local and builds the HourlyInfo only after the object ends and every required key
 * has been seen. toJson goes the other way, writing all nine keys in a fixed order.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The nested adapters are looked up once, when this adapter is built, and all later reads and
 * writes share them.
 */
class HourlyInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HourlyInfo>() {
  /**
   * The position of each key here is the index that selectName returns, so the branches in
   * fromJson depend on this order: "dt" is 1 and "weather" is 7, for example. Reordering or
   * inserting a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clouds", "dt", "main", "pop",
      "rain", "sys", "visibility", "weather", "wind")

  private val cloudsAdapter: JsonAdapter<Clouds> = moshi.adapter(Clouds::class.java, emptySet(),
      "clouds")

  /**
   * One Long adapter serves both dt and visibility.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timeOfForecast")

  private val hourlyMainDataAdapter: JsonAdapter<HourlyMainData> =
      moshi.adapter(HourlyMainData::class.java, emptySet(), "main")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "pop")

  private val rainAdapter: JsonAdapter<Rain> = moshi.adapter(Rain::class.java, emptySet(),
      "rain")

  private val sysAdapter: JsonAdapter<Sys> = moshi.adapter(Sys::class.java, emptySet(), "sys")

  /**
   * The list type is built with Types so that the element type Weather is kept; the raw List class
   * alone would lose it.
   */
  private val weatherListAdapter: JsonAdapter<List<Weather>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Weather::class.java), emptySet(),
      "weatherList")

  private val windAdapter: JsonAdapter<Wind> = moshi.adapter(Wind::class.java, emptySet(), "wind")

  /**
   * Reads one JSON object. A repeated key is accepted and its last value wins, because each branch
   * simply reassigns its local.
   */
  override fun fromJson(reader: JsonReader): HourlyInfo {
    // Each local starts as null, so a null after the loop means that key never appeared.
    var clouds: Clouds? = null
    var timeOfForecast: Long? = null
    var main: HourlyMainData? = null
    var pop: Double? = null
    var rain: Rain? = null
    var sys: Sys? = null
    var visibility: Long? = null
    var weatherList: List<Weather>? = null
    var wind: Wind? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next key against options and returns its index, or -1 for a key not
      // listed; a key such as "coord" goes to the -1 branch.
      when (reader.selectName(options)) {
        0 -> {
          clouds = cloudsAdapter.fromJson(reader)
          // An explicit JSON null for a required property fails at once, naming both the Kotlin
          // property and the JSON key.
          if (clouds == null) {
            throw Util.unexpectedNull("clouds", "clouds", reader)
          }
        }
        1 -> {
          timeOfForecast = longAdapter.fromJson(reader)
          if (timeOfForecast == null) {
            throw Util.unexpectedNull("timeOfForecast", "dt", reader)
          }
        }
        2 -> {
          main = hourlyMainDataAdapter.fromJson(reader)
          if (main == null) {
            throw Util.unexpectedNull("main", "main", reader)
          }
        }
        3 -> {
          pop = doubleAdapter.fromJson(reader)
          if (pop == null) {
            throw Util.unexpectedNull("pop", "pop", reader)
          }
        }
        // rain and sys are optional, so an explicit null or a missing key leaves them null without
        // an error.
        4 -> rain = rainAdapter.fromJson(reader)
        5 -> sys = sysAdapter.fromJson(reader)
        6 -> {
          visibility = longAdapter.fromJson(reader)
          if (visibility == null) {
            throw Util.unexpectedNull("visibility", "visibility", reader)
          }
        }
        7 -> {
          weatherList = weatherListAdapter.fromJson(reader)
          if (weatherList == null) {
            throw Util.unexpectedNull("weatherList", "weather", reader)
          }
        }
        8 -> {
          wind = windAdapter.fromJson(reader)
          if (wind == null) {
            throw Util.unexpectedNull("wind", "wind", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, which leaves
          // the reader at the next key.
          reader.skipValue()
        }
      }
    }
    // endObject runs before the checks so that the reader is past the closing brace. The checks
    // then report keys that never appeared, which is a separate failure from unexpectedNull.
    reader.endObject()
    if (clouds == null) {
      throw Util.missingProperty("clouds", "clouds", reader)
    }
    if (timeOfForecast == null) {
      throw Util.missingProperty("timeOfForecast", "dt", reader)
    }
    if (main == null) {
      throw Util.missingProperty("main", "main", reader)
    }
    if (pop == null) {
      throw Util.missingProperty("pop", "pop", reader)
    }
    if (visibility == null) {
      throw Util.missingProperty("visibility", "visibility", reader)
    }
    if (weatherList == null) {
      throw Util.missingProperty("weatherList", "weather", reader)
    }
    if (wind == null) {
      throw Util.missingProperty("wind", "wind", reader)
    }
    // Each required local is known to be non-null here because every null case threw above, so
    // Kotlin smart-casts them.
    return HourlyInfo(clouds, timeOfForecast, main, pop, rain, sys, visibility, weatherList, wind)
  }

  /**
   * Keys are written in one fixed order, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value_: HourlyInfo?) {
    // A null HourlyInfo is rejected; writing nullable values needs the nullSafe wrapper named in
    // the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clouds")
    cloudsAdapter.toJson(writer, value_.clouds)
    writer.name("dt")
    longAdapter.toJson(writer, value_.timeOfForecast)
    writer.name("main")
    hourlyMainDataAdapter.toJson(writer, value_.main)
    writer.name("pop")
    doubleAdapter.toJson(writer, value_.pop)
    writer.name("rain")
    // rain and sys are passed through as they are, so a null value is handed to the nested
    // adapter.
    rainAdapter.toJson(writer, value_.rain)
    writer.name("sys")
    sysAdapter.toJson(writer, value_.sys)
    writer.name("visibility")
    longAdapter.toJson(writer, value_.visibility)
    writer.name("weather")
    weatherListAdapter.toJson(writer, value_.weatherList)
    writer.name("wind")
    windAdapter.toJson(writer, value_.wind)
    writer.endObject()
  }

  /**
   * The capacity of 32 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 10 for
   * "HourlyInfo" and 1 for ")".
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("HourlyInfo").append(')') }
}
