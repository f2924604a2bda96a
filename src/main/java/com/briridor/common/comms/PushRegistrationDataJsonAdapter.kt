/*
 * Reads and writes PushRegistrationData as JSON objects. fromJson matches field names by index
 * against the options list, records in a bit mask which fields were read, and throws on an
 * explicit null. With both fields present it calls the primary constructor; otherwise it calls the
 * synthetic default-argument constructor so absent fields take their declared defaults. toJson
 * always writes service, then token.
 */
package com.briridor.common.comms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushRegistrationDataJsonAdapter(moshi: Moshi) : JsonAdapter<PushRegistrationData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("service", "token")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "service")

    @Volatile
    private var constructorRef: Constructor<PushRegistrationData>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PushRegistrationData").append(')')
    }

    override fun fromJson(reader: JsonReader): PushRegistrationData {
        reader.beginObject()
        // Bit 0 stands for service and bit 1 for token, and a set bit means that field has not
        // been read yet. Reading only service gives -1 and ~1 = -2, which leaves bit 1 set so the
        // token default applies.
        var mask0 = -1
        var service: String? = null
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    service = stringAdapter.fromJson(reader)
                    if (service == null) {
                        throw Util.unexpectedNull(
                            "service",
                            "service",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) {
                        throw Util.unexpectedNull(
                            "token",
                            "token",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of ~3 means both bits were cleared, so both locals are non-null.
        return if (mask0 == 0x3.inv()) PushRegistrationData(service as String, token as String) else {
            run<Constructor<PushRegistrationData>> {
                // The reflective lookup is cached in the volatile field, and concurrent first
                // calls may each look it up and store it.
                var localConstructorRef: Constructor<PushRegistrationData>? = constructorRef
                if (localConstructorRef == null) {
                    localConstructorRef =
                        PushRegistrationData::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        )
                    localConstructorRef.also { constructorRef = it }
                }
                localConstructorRef
            }.newInstance(service, token, mask0, null)
        }
    }

    /**
     * A null value throws, so callers must wrap the adapter with nullSafe() to write nulls.
     */
    override fun toJson(writer: JsonWriter, value_: PushRegistrationData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("service")
        stringAdapter.toJson(writer, value_.service)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
