/*
 * Moshi adapter that reads and writes ImageAsset as a JSON object with a single "raw" string.
 * fromJson keeps "raw" when present and skips every other name. A mask records whether "raw" was
 * seen, and that decides between the plain constructor and a reflective constructor that applies
 * the default; the reflective constructor is looked up once and then cached. toJson writes the
 * "raw" name and hands the value to the same nullable string adapter.
 */
package com.privoza.delta.configuration.models

import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Moshi-JsonAdapter für [ImageAsset].
 */
class ImageAssetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageAsset>() {
    private val options: JsonReader.Options = JsonReader.Options.of("raw")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "raw"
    )

    /**
     * Resolved on first use and then reused; it is volatile, so a reference stored by one thread
     * is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ImageAsset>? = null

    @Suppress("LocalVariableName")
    override fun fromJson(reader: JsonReader): ImageAsset {
        // Mask of parameters that still need defaults: -1 sets every bit, and -2 clears bit 0 once
        // "raw" is read. So {"raw": null} keeps null, while {} gets the default empty string.
        var _flag = -1
        var raw: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    raw = nullableStringAdapter.fromJson(reader)
                    _flag = -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (_flag == -2) {
            ImageAsset(
                raw = raw
            )
        } else {
            // "raw" was missing: the synthetic default constructor applies the default value
            val localConstructor: Constructor<ImageAsset> = this.constructorRef
                ?: ImageAsset::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // With the mask still -1, the synthetic constructor applies raw's declared default;
            // the trailing null fills the marker parameter.
            localConstructor.newInstance(raw, _flag, null)
        }
    }

    @Suppress("LocalVariableName")
    override fun toJson(writer: JsonWriter, value_: ImageAsset?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("raw")
        nullableStringAdapter.toJson(writer, value_.raw)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ImageAsset)"
    }
}
