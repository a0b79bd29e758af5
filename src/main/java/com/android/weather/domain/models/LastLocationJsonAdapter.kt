/*
 * Converts LastLocation to and from a JSON object with six keys. fromJson records in a bit mask
 * which keys appeared; when all six did, it calls the primary constructor directly, otherwise it
 * calls Kotlin's synthetic defaults constructor through reflection so missing fields take their
 * declared defaults. The reflected constructor is cached in a field shared by all calls. toJson
 * always writes all six keys in a fixed order.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LastLocationJsonAdapter(moshi: Moshi) : JsonAdapter<LastLocation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isCurrentLocation", "latitude",
      "longitude", "address", "isDefault", "countryCode")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isCurrentLocation")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "latitude")

  private val addressAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "address")

  private val countryCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "countryCode")

  /**
   * Cached reflective constructor; Volatile makes a value stored by one thread visible to others,
   * and concurrent first calls may each run the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LastLocation>? = null

  override fun fromJson(reader: JsonReader): LastLocation {
    // Primitive locals start at the declared defaults because reflection cannot pass null for a
    // primitive parameter; when a key is missing, the synthetic constructor ignores the passed
    // value and applies its own default.
    var isCurrentLocation: Boolean? = false
    var latitude: Double? = 0.0
    var longitude: Double? = 0.0
    var address: String? = null
    var isDefault: Boolean? = false
    var countryCode: String? = null
    // Starts with all bits set; bit i is cleared once the key at option index i is read. Bits
    // still set tell the synthetic constructor which parameters to default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isCurrentLocation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCurrentLocation",
              "isCurrentLocation", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          latitude = doubleAdapter.fromJson(reader)
          if (latitude == null) {
            throw Util.unexpectedNull("latitude", "latitude", reader)
          } else {
            mask = mask and 2.inv()
          }
        }
        2 -> {
          longitude = doubleAdapter.fromJson(reader)
          if (longitude == null) {
            throw Util.unexpectedNull("longitude", "longitude", reader)
          } else {
            mask = mask and 4.inv()
          }
        }
        3 -> {
          // address is nullable, so an explicit JSON null is accepted and still counts as present.
          address = addressAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
        4 -> {
          isDefault = booleanAdapter.fromJson(reader)
          if (isDefault == null) {
            throw Util.unexpectedNull("isDefault", "isDefault", reader)
          } else {
            mask = mask and 16.inv()
          }
        }
        5 -> {
          countryCode = countryCodeAdapter.fromJson(reader)
          if (countryCode == null) {
            throw Util.unexpectedNull("countryCode", "countryCode", reader)
          } else {
            mask = mask and 32.inv()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading all six keys leaves -1 with bits 0 to 5 cleared, which is -64. Example: only
    // latitude and longitude present gives -1 with bits 1 and 2 cleared, -7, so the reflective
    // path defaults the other four, countryCode becoming a single space.
    if (mask == -64) {
      return LastLocation(
          isCurrentLocation = isCurrentLocation!!,
          latitude = latitude!!,
          longitude = longitude!!,
          address = address,
          isDefault = isDefault!!,
          countryCode = countryCode as String
      )
    } else {
      // Reads the shared field once into a local, then looks the constructor up and stores it only
      // when nothing was cached.
      val localConstructorRef = this.constructorRef
      val localConstructor: Constructor<LastLocation> = localConstructorRef ?:
          LastLocation::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          java.lang.Double.TYPE, java.lang.Double.TYPE, String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing arguments are the mask and the synthetic marker parameter, passed as null.
      return localConstructor.newInstance(isCurrentLocation, latitude, longitude, address, isDefault,
          countryCode, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: LastLocation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isCurrentLocation")
    booleanAdapter.toJson(writer, value_.isCurrentLocation)
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("address")
    addressAdapter.toJson(writer, value_.address)
    writer.name("isDefault")
    booleanAdapter.toJson(writer, value_.isDefault)
    writer.name("countryCode")
    countryCodeAdapter.toJson(writer, value_.countryCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LastLocation").append(')')
  }
}
