/*
 * Converts DownloadStartRequestPayload to and from JSON under the keys asset, uuid, asset_mad and
 * request_header. fromJson reads each field into a local and records in a bit mask which
 * constructor parameters it saw. It then builds the object and assigns mad and request_header
 * afterwards, because neither is read back through the constructor. toJson always writes all four
 * keys in the same order.
 */
package com.briridor.virtuososdk.backplane.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class DownloadStartRequestPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<DownloadStartRequestPayload>() {
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String?>

    private val intAdapter: JsonAdapter<Int>

    private val requestHeaderAdapter: JsonAdapter<MutableMap<String, Any>?>

    @Volatile
    private var constructorRef: Constructor<DownloadStartRequestPayload>? = null

    init {
        // selectName returns a key's position in this list, so the when branches 0 to 3 must
        // follow the same order.
        options = JsonReader.Options.of("asset", "uuid", "asset_mad", "request_header")
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "asset")
        intAdapter = moshi.adapter(Int::class.java, emptySet(), "mad")
        requestHeaderAdapter =
            moshi.adapter<MutableMap<String, Any>?>(
                Types.newParameterizedType(
                    MutableMap::class.java,
                    String::class.java,
                    Any::class.java
                ), emptySet(), "request_header"
            )
    }

    override fun fromJson(reader: JsonReader): DownloadStartRequestPayload {
        reader.beginObject()
        var asset: String? = null
        var uuid: String? = null
        var assetDownloadLimit: Int? = null
        var requestHeader: MutableMap<String, Any>? = null
        // Starts with all bits set. Bit 0 is cleared once asset is read and bit 1 once uuid is
        // read, so a bit that is still set marks a parameter that takes its default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a known key throws instead of falling back to the
                    // default.
                    asset = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("asset", "asset", reader)

                    mask = mask and 0x01.inv()
                }

                1 -> {
                    uuid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uuid", "uuid", reader)

                    mask = mask and 0x02.inv()
                }

                // No mask bit is cleared here, because the limit is applied to mad after
                // construction.
                2 -> {
                    assetDownloadLimit = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "mad", "asset_mad",
                            reader
                        )
                }

                3 -> {
                    requestHeader = requestHeaderAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("request_header", "request_header", reader)
                }
            }
        }
        reader.endObject()
        val result: DownloadStartRequestPayload
        // 0xfffffffc is -1 with bits 0 and 1 cleared, which means both asset and uuid were read.
        if (mask == 0xfffffffc.toInt()) {
            // asset and uuid both present, call constructor directly.
            result = DownloadStartRequestPayload(
                asset = asset as String,
                uuid = uuid as String
            )
        } else {
            // Some parameters are missing, bind only present ones before calling the Kotlin constructor.
            val localConstructor = this.constructorRef
                ?: DownloadStartRequestPayload::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // If only uuid was read, mask is 0xfffffffd. Bit 0 is still set, so the synthetic
            // constructor uses the declared default for asset in place of the null passed. Bit 2
            // is never cleared, so the 0 passed for the limit is also replaced by its default.
            result = localConstructor.newInstance(asset, uuid, 0, mask, null)
        }
        // If asset_mad was absent, mad keeps the value the constructor set; otherwise the parsed
        // limit overrides it.
        result.mad = assetDownloadLimit ?: result.mad
        result.request_header = requestHeader ?: result.request_header
        return result
    }

    override fun toJson(writer: JsonWriter, value_: DownloadStartRequestPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("asset")
        stringAdapter.toJson(writer, value_.asset)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("asset_mad")
        intAdapter.toJson(writer, value_.mad)
        writer.name("request_header")
        requestHeaderAdapter.toJson(writer, value_.request_header)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DownloadStartRequestPayload)"
    }
}
