/*
 * Reads and writes AirPollutionData as a JSON object with keys "main", "components" and "dt",
 * passing each value to an adapter taken from the shared Moshi instance. Values are held in local
 * variables while keys arrive in any order, and the object is built only after endObject, when
 * required fields are checked.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AirPollutionDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AirPollutionData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("main", "components", "dt")

  private val mainAdapter: JsonAdapter<AQIMain> = moshi.adapter(AQIMain::class.java, emptySet(),
      "main")

  private val componentsAdapter: JsonAdapter<Components> = moshi.adapter(Components::class.java,
      emptySet(), "components")

  /**
   * The boxed Long type is requested so this adapter can yield null; dt is the only field here
   * allowed to be absent or null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "dt")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AirPollutionData").append(')') }

  override fun fromJson(reader: JsonReader): AirPollutionData {
    var main: AQIMain? = null
    var components: Components? = null
    var dt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> main = mainAdapter.fromJson(reader) ?: throw Util.unexpectedNull("main", "main",
            reader)
        1 -> components = componentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "components", "components", reader)
        // No null check here: a JSON null or a missing "dt" both leave dt as null in the result.
        2 -> dt = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are skipped along with their values, so the reader stays positioned on
          // the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AirPollutionData(
        main = main ?: throw Util.missingProperty("main", "main", reader),
        components = components ?: throw Util.missingProperty("components", "components", reader),
        dt = dt
    )
  }

  override fun toJson(writer: JsonWriter, value: AirPollutionData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("main")
    mainAdapter.toJson(writer, value.main)
    writer.name("components")
    componentsAdapter.toJson(writer, value.components)
    writer.name("dt")
    nullableLongAdapter.toJson(writer, value.dt)
    writer.endObject()
  }
}
