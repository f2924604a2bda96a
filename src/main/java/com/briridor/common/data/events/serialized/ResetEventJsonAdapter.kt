/*
 * Converts ResetEvent objects to and from a JSON object with snake_case keys through Moshi.
 * fromJson accepts keys in any order, matches each against the options table, and records in mask0
 * which constructor parameters arrived. When every defaulted parameter with a key is present, it
 * calls the ResetEvent constructor directly. Otherwise it calls Kotlin's synthetic defaults
 * constructor through reflection, passing the mask so that absent fields take their declared
 * defaults, and it caches that constructor in constructorRef. toJson writes all fifteen keys in a
 * fixed order.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class ResetEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResetEvent>() {
    /**
     * A key's position here is the value selectName returns in fromJson, so reordering or
     * inserting a key changes which branch handles it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reset_type", "event", "uuid",
            "timestamp", "user_id", "application_state", "device_type", "operating_system", "bearer",
            "device_id", "external_device_id", "device_created", "user_created", "client_version",
            "platform")

    /**
     * One adapter per type is shared by every field of that type; intAdapter also reads and writes
     * event, appState, bearer and platform, despite the resetType label.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "resetType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "uuid")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "timestamp")

    /**
     * This is kept apart from stringAdapter because external_device_id is the only field whose
     * branch accepts a JSON null instead of throwing.
     */
    private val externalDeviceIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "externalDeviceId")

    @Volatile
    private var constructorRef: Constructor<ResetEvent>? = null

    override fun fromJson(reader: JsonReader): ResetEvent {
        // resetType starts null because it has no default and must be present. The other fields
        // start at 0 or null; on the reflective path, any field whose mask bit is still set is
        // replaced by its declared default.
        var resetType: Int? = null
        var event: Int? = 0
        var uuid: String? = null
        var timestamp: Long? = 0
        var userId: String? = null
        var appState: Int? = 0
        var deviceType: String? = null
        var os: String? = null
        var bearer: Int? = 0
        var deviceId: String? = null
        var externalDeviceId: String? = null
        var deviceCreated: Long? = 0
        var userCreated: Long? = 0
        var clientVersion: String? = null
        var platform: Int? = 0
        // All bits start set, meaning the default is used; each known key clears the bit of its
        // constructor parameter. reset_type and event map to bits 0 and 1. From uuid on, option i
        // maps to bit i+1, because constructor parameter 2 has no key: for example, uuid (option
        // 2) clears bit 3 with 0xfffffff7.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key is skipped together with its value. A repeated key overwrites the
            // earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // resetType has no mask bit to clear: a JSON null throws here, and a missing
                    // key is caught when the object is built.
                    resetType = intAdapter.fromJson(reader)
                    if (resetType == null) {
                        throw Util.unexpectedNull("resetType", "reset_type", reader)
                    }
                }
                1 -> {
                    event = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("event", "event", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    uuid = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("uuid", "uuid", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                3 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                4 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                5 -> {
                    appState = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("appState", "application_state", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                6 -> {
                    deviceType = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("deviceType", "device_type", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                7 -> {
                    os = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("os", "operating_system", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                8 -> {
                    bearer = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bearer", "bearer", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                9 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("deviceId", "device_id", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                10 -> {
                    // A JSON null is stored as is and still clears bit 11, so an explicit null
                    // replaces the declared default.
                    externalDeviceId = externalDeviceIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                11 -> {
                    deviceCreated = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("deviceCreated", "device_created", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                12 -> {
                    userCreated = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("userCreated", "user_created", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                13 -> {
                    clientVersion = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("clientVersion", "client_version", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                14 -> {
                    platform = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("platform", "platform", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
            }
        }
        reader.endObject()
        // The value 0xffff0005 leaves set only the sixteen upper bits, which have no parameter,
        // plus bits 0 and 2. Bit 0 is resetType, which is checked on its own, and bit 2 is the
        // parameter with no key. Equality therefore means every keyed defaulted field arrived. A
        // missing event, for example, leaves bit 1 set, giving 0xffff0007 and the reflective path.
        return if (mask0 == 0xffff0005.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ResetEvent(
                    resetType = resetType ?: throw Util.missingProperty("resetType", "reset_type",
                            reader),
                    event = event!!,
                    uuid = uuid as String,
                    timestamp = timestamp!!,
                    userId = userId as String,
                    appState = appState!!,
                    deviceType = deviceType as String,
                    os = os as String,
                    bearer = bearer!!,
                    deviceId = deviceId as String,
                    externalDeviceId = externalDeviceId,
                    deviceCreated = deviceCreated!!,
                    userCreated = userCreated!!,
                    clientVersion = clientVersion as String,
                    platform = platform!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ResetEvent> = this.constructorRef ?:
                    ResetEvent::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
                    String::class.java, String::class.java, Long::class.java, String::class.java,
                    Int::class.java, String::class.java, String::class.java, Int::class.java,
                    String::class.java, String::class.java, Long::class.java, Long::class.java,
                    String::class.java, Int::class.java, Int::class.java,
                    DefaultConstructorMarker::class.java).also {
                // Concurrent first decodes may each perform the lookup; whichever write comes last
                // is kept.
                this.constructorRef = it
            }
            // Arguments follow the constructor's declared order: null fills position 2, mask0
            // tells the synthetic constructor which arguments to replace with defaults, and the
            // trailing null fills the DefaultConstructorMarker slot. A missing resetType throws
            // missingProperty on both paths.
            localConstructor.newInstance(
                    resetType ?: throw Util.missingProperty("resetType", "reset_type", reader),
                    event,
                    null,
                    uuid,
                    timestamp,
                    userId,
                    appState,
                    deviceType,
                    os,
                    bearer,
                    deviceId,
                    externalDeviceId,
                    deviceCreated,
                    userCreated,
                    clientVersion,
                    platform,
                    mask0,
                    null
            )
        }
    }

    /**
     * Delegates to writeJson, which can also be called directly.
     */
    override fun toJson(writer: JsonWriter, value_: ResetEvent?) {
        writeJson(writer, value_)
    }

    fun writeJson(writer: JsonWriter, value_: ResetEvent?) {
        // A null event is rejected rather than written as JSON null; wrapping this adapter with
        // nullSafe() is how nullable values are handled.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options-table order whether or not a value equals its default;
        // constructor parameter 2 has no key and is not written.
        writer.beginObject()
        writer.name("reset_type")
        intAdapter.toJson(writer, value_.resetType)
        writer.name("event")
        intAdapter.toJson(writer, value_.event)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("application_state")
        intAdapter.toJson(writer, value_.appState)
        writer.name("device_type")
        stringAdapter.toJson(writer, value_.deviceType)
        writer.name("operating_system")
        stringAdapter.toJson(writer, value_.os)
        writer.name("bearer")
        intAdapter.toJson(writer, value_.bearer)
        writer.name("device_id")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("external_device_id")
        externalDeviceIdAdapter.toJson(writer, value_.externalDeviceId)
        writer.name("device_created")
        longAdapter.toJson(writer, value_.deviceCreated)
        writer.name("user_created")
        longAdapter.toJson(writer, value_.userCreated)
        writer.name("client_version")
        stringAdapter.toJson(writer, value_.clientVersion)
        writer.name("platform")
        intAdapter.toJson(writer, value_.platform)
        writer.endObject()
    }

    /**
     * Names the adapter and its target type, e.g. GeneratedJsonAdapter(ResetEvent), in debug
     * output.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ResetEvent").append(')')
    }
}
