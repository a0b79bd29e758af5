/*
 * Maps JSON objects to City and back, reading six keys in any order into nullable locals and
 * constructing City only after the object closes. Adapters are shared by type: one String adapter
 * serves country and name, and one Int adapter serves id and timezone. Any field left unset, or
 * set to JSON null, stops parsing with an exception naming both the Kotlin property and its JSON
 * key.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<City>() {
  /**
   * The index of each name here is the branch number matched in fromJson, so reordering this list
   * requires renumbering those branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("coord", "country", "id", "name", "population", "timezone")

  private val coordinatesAdapter: JsonAdapter<Coordinates> =
      moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "country")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "population")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("City").append(')') }

  override fun fromJson(reader: JsonReader): City {
    var coordinates: Coordinates? = null
    var country: String? = null
    var id: Int? = null
    var name: String? = null
    var population: Long? = null
    var timezone: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The error names the property "coordinates" and the JSON key "coord" because the two
        // differ only for this field.
        0 -> coordinates = coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "coordinates", "coord", reader)
        1 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "country", reader)
        2 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // Population goes through the Long adapter, so values beyond the Int range are still
        // accepted.
        4 -> population = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("population",
            "population", reader)
        5 -> timezone = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone",
            "timezone", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in parameter order, so when several fields are missing the first one reported
    // is coordinates, then country, and so on.
    return City(
        coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coord", reader),
        country = country ?: throw Util.missingProperty("country", "country", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        population = population ?: throw Util.missingProperty("population", "population", reader),
        timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: City?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in a fixed order under their JSON names, so output read back by fromJson
    // yields an equal City.
    writer.name("coord")
    coordinatesAdapter.toJson(writer, value.coordinates)
    writer.name("country")
    stringAdapter.toJson(writer, value.country)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("population")
    longAdapter.toJson(writer, value.population)
    writer.name("timezone")
    intAdapter.toJson(writer, value.timezone)
    writer.endObject()
  }
}
