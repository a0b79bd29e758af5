/*
 * Converts a JSON object with country, sunrise and sunset to and from CurrentlySys. fromJson reads
 * keys in any order, then builds the object in one of two ways. If "country" was present it calls
 * the plain constructor; if not, it reflects on Kotlin's default-arguments constructor so that
 * country takes its declared default. That constructor is looked up on first need and cached for
 * later calls.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CurrentlySysJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CurrentlySys>() {
    private val options: JsonReader.Options = JsonReader.Options.of("country", "sunrise", "sunset")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "country")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "sunrise")

    @Volatile
    private var constructorRef: Constructor<CurrentlySys>? = null

    override fun fromJson(reader: JsonReader): CurrentlySys {
        var country: String? = null
        var sunrise: Long? = null
        var sunset: Long? = null
        // Bit 0 stands for country and stays set while that key is unseen; -1 means every bit is
        // set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 records that country was given, even as JSON null, so its
                    // default must not be applied.
                    mask = mask and 0x00000001.inv()
                }
                1 -> sunrise = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sunrise",
                    "sunrise", reader)
                2 -> sunset = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sunset",
                    "sunset", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with only bit 0 cleared, meaning country was read, so the plain
        // constructor suffices.
        if(mask == 0xfffffffe.toInt()){
            return CurrentlySys(
                country = country,
                sunrise = sunrise ?: throw Util.missingProperty("sunrise", "sunrise", reader),
                sunset = sunset ?: throw Util.missingProperty("sunset", "sunset", reader)
            )
        } else {
            var constructor : Constructor<CurrentlySys>? = constructorRef
            if(constructor == null){
                // Parameters match the default-arguments constructor: the three fields, an Int
                // mask where a set bit selects that parameter's default, and a marker argument
                // passed as null.
                constructor = CurrentlySys::class.java.getDeclaredConstructor(String::class.java,
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = constructor
            }
            // With mask still -1, bit 0 is set, so country is replaced by its default null;
            // sunrise and sunset are checked first and throw if missing.
            return constructor.newInstance(country, sunrise ?: throw Util.missingProperty("sunrise",
                "sunrise", reader), sunset ?: throw Util.missingProperty("sunset", "sunset", reader),
                mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CurrentlySys?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country")
        nullableStringAdapter.toJson(writer, value.country)
        writer.name("sunrise")
        longAdapter.toJson(writer, value.sunrise)
        writer.name("sunset")
        longAdapter.toJson(writer, value.sunset)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CurrentlySys").append(')')
    }
}
