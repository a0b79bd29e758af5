/*
 * Reads and writes one wallpaper entry by hand with Moshi's streaming API. fromJson gathers each
 * known key into a local, matching names by their index in options. It builds WpRawCategory only
 * after the object ends, so a missing key is detected only at the end. toJson writes all eight
 * keys in a fixed order through three delegate adapters obtained from the Moshi passed in.
 */
package com.welrovan.android.wallpapers.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The four string keys are required and non-null; "id" falls back to 0 and the last three may be
 * missing or null. Unknown keys are skipped.
 */
class WpRawCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<WpRawCategory>() {
  /**
   * The position of each name here is the branch number in fromJson's when. Reordering one without
   * the other mixes up the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ImageLink", "Category",
      "PictureName", "ImageThumb", "id", "Profile", "Attribution", "Provider")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageLink")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "profile")

  override fun fromJson(reader: JsonReader): WpRawCategory {
    var imageLink: String? = null
    var category: String? = null
    var pictureName: String? = null
    var imageThumb: String? = null
    var id: Int? = null
    var profile: String? = null
    var attribution: String? = null
    var provider: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps its last value. A JSON null for a required string throws at
      // once, naming both the property and the JSON key.
      when (reader.selectName(options)) {
        0 -> imageLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageLink",
            "ImageLink", reader)
        1 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "Category", reader)
        2 -> pictureName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pictureName",
            "PictureName", reader)
        3 -> imageThumb = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageThumb",
            "ImageThumb", reader)
        // An explicit null for id throws here, while a missing id becomes 0 below.
        4 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        5 -> profile = nullableStringAdapter.fromJson(reader)
        6 -> attribution = nullableStringAdapter.fromJson(reader)
        7 -> provider = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // -1 means the name matched no option, so both the name and its value must be consumed
          // to keep the reader in step.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required string that is still null here was never present, and Util.missingProperty
    // reports that as a JsonDataException.
    return WpRawCategory(
        imageLink = imageLink ?: throw Util.missingProperty("imageLink", "ImageLink", reader),
        category = category ?: throw Util.missingProperty("category", "Category", reader),
        pictureName = pictureName ?: throw Util.missingProperty("pictureName", "PictureName", reader),
        imageThumb = imageThumb ?: throw Util.missingProperty("imageThumb", "ImageThumb", reader),
        id = id ?: 0,
        profile = profile,
        attribution = attribution,
        provider = provider
    )
  }

  override fun toJson(writer: JsonWriter, value_: WpRawCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ImageLink")
    stringAdapter.toJson(writer, value_.imageLink)
    writer.name("Category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("PictureName")
    stringAdapter.toJson(writer, value_.pictureName)
    writer.name("ImageThumb")
    stringAdapter.toJson(writer, value_.imageThumb)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("Profile")
    nullableStringAdapter.toJson(writer, value_.profile)
    writer.name("Attribution")
    nullableStringAdapter.toJson(writer, value_.attribution)
    writer.name("Provider")
    nullableStringAdapter.toJson(writer, value_.provider)
    writer.endObject()
  }

  /**
   * 35 is only a StringBuilder capacity hint. The result is GeneratedJsonAdapter(WpRawCategory).
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("WpRawCategory").append(')')
  }
}
