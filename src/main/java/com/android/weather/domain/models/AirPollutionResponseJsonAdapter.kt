/*
 * Turns a JSON object holding a "list" array into AirPollutionResponse and back; each array
 * element is handled by the AirPollutionData adapter that Moshi resolves for the parameterized
 * list type.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AirPollutionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AirPollutionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  /**
   * The element type must be spelled out with newParameterizedType, since List::class.java alone
   * carries no element type and Moshi could not pick the AirPollutionData adapter.
   */
  private val listAdapter: JsonAdapter<List<AirPollutionData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AirPollutionData::class.java),
      emptySet(), "list")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AirPollutionResponse").append(')') }

  override fun fromJson(reader: JsonReader): AirPollutionResponse {
    var list: List<AirPollutionData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and gives an empty list; only a JSON null or a missing key
        // fails.
        0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AirPollutionResponse(
        list = list ?: throw Util.missingProperty("list", "list", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AirPollutionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listAdapter.toJson(writer, value.list)
    writer.endObject()
  }
}
