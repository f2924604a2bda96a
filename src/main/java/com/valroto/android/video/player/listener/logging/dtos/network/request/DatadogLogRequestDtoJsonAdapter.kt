/*
 * Converts DatadogLogRequestDto to and from JSON with Moshi. Writing emits all five keys in a
 * fixed order, using a String adapter for the two required fields and a nullable one for the rest.
 * Reading stores each value by its key's position in options and clears one bit of mask0 per key
 * seen. If all five keys appeared, the data class constructor is called directly; otherwise a
 * cached default-argument constructor fills in the missing ones.
 */
package com.valroto.android.video.player.listener.logging.dtos.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DatadogLogRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DatadogLogRequestDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ddsource", "service",
            "status", "message", "ddtags")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "ddSource")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "status")
    @Volatile
    private var constructorRef: Constructor<DatadogLogRequestDto>? = null

    override fun toJson(writer: JsonWriter, value_: DatadogLogRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ddsource")
        stringAdapter.toJson(writer, value_.ddSource)
        writer.name("service")
        stringAdapter.toJson(writer, value_.service)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("ddtags")
        nullableStringAdapter.toJson(writer, value_.ddTags)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DatadogLogRequestDto").append(')')
    }

    override fun fromJson(reader: JsonReader): DatadogLogRequestDto {
        var ddSource: String? = null
        var service: String? = null
        var status: String? = null
        var message: String? = null
        var ddTags: String? = null
        // Starts with all bits set; each recognised key clears its own bit, from bit 0 for
        // ddsource through bit 4 for ddtags.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null ddsource throws via Util.unexpectedNull instead of
                    // falling back to "player".
                    ddSource = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "ddSource", "ddsource", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    service = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "service", "service", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit null is accepted and still clears the bit, so it is kept rather
                    // than replaced by the default.
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    ddTags = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has every bit set except the low five, meaning every key was read. For
        // example, input with only status and message clears bits 2 and 3, leaving 0xfffffff3, so
        // the else branch runs.
        if (mask0 == 0xffffffe0.toInt()) {
            return DatadogLogRequestDto(
                ddSource = ddSource as String, service = service as String, status = status, message = message,
                ddTags = ddTags)
        } else {
            // Kotlin's default-argument constructor takes five Strings, the mask and a marker; it
            // is looked up once and cached in constructorRef. Each set bit in mask0 makes it use
            // the declared default, so a missing ddsource becomes "player".
            val localConstructor = constructorRef ?: DatadogLogRequestDto::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            return localConstructor.newInstance(
                    ddSource,
                    service,
                    status,
                    message,
                    ddTags,
                    mask0,
                    null)
        }
    }
}
