/*
 * Reads and writes HourlyWeatherData as a JSON object with the keys city, cnt, cod and list.
 * Decoding collects each recognised key into a nullable local, skips unknown keys, and builds the
 * object only after the closing brace; encoding writes all four keys in a fixed order through the
 * same sub-adapters.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HourlyWeatherDataJsonAdapter(moshi: Moshi) : JsonAdapter<HourlyWeatherData>() {
  /**
   * The key order here fixes the indices that selectName returns and that the when branches in
   * fromJson match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("city", "cnt", "cod", "list")

  private val cityAdapter: JsonAdapter<City> = moshi.adapter(City::class.java, emptySet(), "city")

  /**
   * One Int adapter serves both cnt and cod; the "count" argument only labels it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "count")

  private val dataListAdapter: JsonAdapter<List<HourlyInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HourlyInfo::class.java),
      emptySet(), "dataList")

  override fun fromJson(reader: JsonReader): HourlyWeatherData {
    var city: City? = null
    var count: Int? = null
    var cod: Int? = null
    var dataList: List<HourlyInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Nullness and presence are checked separately: an explicit JSON null fails at once with
      // unexpectedNull, while an absent key fails after the loop with missingProperty. A repeated
      // key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          city = cityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
        }
        1 -> {
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "cnt",
              reader)
        }
        2 -> {
          cod = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cod", "cod", reader)
        }
        3 -> {
          dataList = dataListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataList",
              "list", reader)
        }
        -1 -> {
          // Keys outside the four options are consumed together with their values so the loop can
          // continue.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HourlyWeatherData(
        city = city ?: throw Util.missingProperty("city", "city", reader),
        count = count ?: throw Util.missingProperty("count", "cnt", reader),
        cod = cod ?: throw Util.missingProperty("cod", "cod", reader),
        dataList = dataList ?: throw Util.missingProperty("dataList", "list", reader)
    )
  }

  /**
   * A null value throws rather than writing JSON null; callers need the nullSafe wrapper for that.
   */
  override fun toJson(writer: JsonWriter, value_: HourlyWeatherData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("city")
    cityAdapter.toJson(writer, value_.city)
    writer.name("cnt")
    intAdapter.toJson(writer, value_.count)
    writer.name("cod")
    intAdapter.toJson(writer, value_.cod)
    writer.name("list")
    dataListAdapter.toJson(writer, value_.dataList)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("HourlyWeatherData").append(')')
  }
}
