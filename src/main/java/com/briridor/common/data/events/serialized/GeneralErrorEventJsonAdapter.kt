package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.`internal`.Util

/**
 * JSON adapter to serialize general error events
 */
class GeneralErrorEventJsonAdapter(moshi: Moshi) : JsonAdapter<GeneralErrorEvent>() {
    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * in fromJson must keep the same order; adding, removing or reordering a name shifts every
     * later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("source_file", "source_line", "error_code", "error_message", "sub_error_code",
            "sub_error_message", "event_instances", "event", "uuid", "timestamp", "user_id", "application_state",
            "device_type", "operating_system", "bearer", "device_id", "external_device_id", "device_created",
            "user_created", "client_version", "platform")
    /**
     * Adapters are looked up once per instance and shared by both fromJson and toJson; the
     * nullable ones accept and emit JSON null, while the non-null ones make fromJson reject a JSON
     * null explicitly.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, setOf(), "sourceFile")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, setOf(), "sourceLine")
    /**
     * Uses the primitive int type, so a JSON null here is caught by the ?: throw
     * Util.unexpectedNull checks in fromJson rather than becoming a Kotlin null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, setOf(), "errorCode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, setOf(), "uuid")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, setOf(), "timestamp")

    /**
     * Caches the reflective defaults constructor after its first lookup; volatile publishes the
     * write to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GeneralErrorEvent>? = null

    /**
     * Produces GeneratedJsonAdapter(GeneralErrorEvent); 39 is just the builder's starting
     * capacity.
     */
    override fun toString(): String = StringBuilder(39).append("GeneratedJsonAdapter(").append("GeneralErrorEvent").append(')').toString()

    override fun fromJson(reader: JsonReader): GeneralErrorEvent {
        // Every field starts as a local, so keys may arrive in any order and a duplicate key
        // simply overwrites the earlier value.
        var sourceFile: String? = null
        var sourceLine: Int? = null
        var errorCode: Int? = null
        var errorMessage: String? = null
        var subErrorCode: Int? = null
        var subErrorMessage: String? = null
        // Primitive-backed fields are seeded with 0 rather than null because the reflective
        // constructor takes primitives; the value is ignored whenever the matching mask bit stays
        // set.
        var eventDataInstances: Int? = 0
        var event: Int? = 0
        var uuid: String? = null
        var timestamp: Long? = 0L
        var userId: String? = null
        var appState: Int? = 0
        var deviceType: String? = null
        var os: String? = null
        var bearer: Int? = 0
        var deviceId: String? = null
        var externalDeviceId: String? = null
        var deviceCreated: Long? = 0L
        var userCreated: Long? = 0L
        var clientVersion: String? = null
        var platform: Int? = 0
        // mask0 starts with every bit set; bit n matches constructor parameter n, and clearing it
        // means the JSON supplied that value so the constructor default must not be used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known name in options, or -1 for a name that
            // matches none of them.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, including nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sourceFile = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0; a JSON null still counts as supplied, so sourceFile becomes
                    // null rather than its constructor default.
                    mask0 = mask0 and 0b11111111111111111111111111111110.toInt()
                }
                1 -> {
                    sourceLine = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0b11111111111111111111111111111101.toInt()
                }
                2 -> {
                    // error_code has no default, so no mask bit is cleared; absence is detected
                    // later by the null check on errorCode instead.
                    errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "errorCode", "error_code", reader)
                }
                3 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0b11111111111111111111111111110111.toInt()
                }
                4 -> {
                    subErrorCode = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0b11111111111111111111111111101111.toInt()
                }
                5 -> {
                    subErrorMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0b11111111111111111111111111011111.toInt()
                }
                6 -> {
                    // For a non-null property a JSON null throws immediately instead of falling
                    // back to the default.
                    eventDataInstances = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eventDataInstances", "event_instances", reader)
                    mask0 = mask0 and 0b11111111111111111111111110111111.toInt()
                }
                7 -> {
                    event = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader)
                    mask0 = mask0 and 0b11111111111111111111111101111111.toInt()
                }
                8 -> {
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    // Bit 8 is skipped: it belongs to the ninth constructor parameter, which this
                    // adapter never reads, so that parameter always keeps its default.
                    mask0 = mask0 and 0b11111111111111111111110111111111.toInt()
                }
                9 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timestamp", "timestamp", reader)
                    mask0 = mask0 and 0b11111111111111111111101111111111.toInt()
                }
                10 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userId", "user_id", reader)
                    mask0 = mask0 and 0b11111111111111111111011111111111.toInt()
                }
                11 -> {
                    appState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "appState", "application_state", reader)
                    mask0 = mask0 and 0b11111111111111111110111111111111.toInt()
                }
                12 -> {
                    deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceType", "device_type", reader)
                    mask0 = mask0 and 0b11111111111111111101111111111111.toInt()
                }
                13 -> {
                    os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "os", "operating_system", reader)
                    mask0 = mask0 and 0b11111111111111111011111111111111.toInt()
                }
                14 -> {
                    bearer = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bearer", "bearer", reader)
                    mask0 = mask0 and 0b11111111111111110111111111111111.toInt()
                }
                15 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceId", "device_id", reader)
                    mask0 = mask0 and 0b11111111111111101111111111111111.toInt()
                }
                16 -> {
                    // external_device_id is nullable but still clears bit 17, so an explicit null
                    // overrides whatever default the constructor has.
                    externalDeviceId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0b11111111111111011111111111111111.toInt()
                }
                17 -> {
                    deviceCreated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceCreated", "device_created", reader)
                    mask0 = mask0 and 0b11111111111110111111111111111111.toInt()
                }
                18 -> {
                    userCreated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userCreated", "user_created", reader)
                    mask0 = mask0 and 0b11111111111101111111111111111111.toInt()
                }
                19 -> {
                    clientVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "clientVersion", "client_version", reader)
                    mask0 = mask0 and 0b11111111111011111111111111111111.toInt()
                }
                20 -> {
                    platform = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "platform", "platform", reader)
                    mask0 = mask0 and 0b11111111110111111111111111111111.toInt()
                }
            }
        }
        // endObject must follow the loop so the reader is positioned after this object before any
        // exception from the construction step.
        reader.endObject()
        // The target keeps bits 22–31 (unused), bit 8 (never read) and bit 2 (errorCode, checked
        // separately) set; it is reached only when all 20 optional keys appeared. For example, a
        // missing source_file leaves bit 0 set, the comparison fails, and the defaults constructor
        // runs.
        return if (mask0 == 0b11111111110000000000000100000100.toInt()) {
            // Fast path: every optional local was assigned by a non-null adapter or is nullable,
            // so the !! and as String casts hold, and the ninth parameter is omitted so it takes
            // its default.
            @Suppress("UNCHECKED_CAST")
            GeneralErrorEvent(
                sourceFile,
                sourceLine,
                errorCode ?: throw Util.missingProperty("errorCode", "error_code", reader),
                errorMessage,
                subErrorCode,
                subErrorMessage,
                eventDataInstances!!,
                event!!,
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
            // Slow path for when any optional key was absent: looks up the constructor with the 22
            // property types, then an int mask and the marker class, and caches it in
            // constructorRef.
            @Suppress("UNCHECKED_CAST")
            val constructorRef = this.constructorRef ?: GeneralErrorEvent::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Arguments follow the constructor's parameter order; null fills the ninth slot (bit 8
            // set, so its default applies), mask0 tells the constructor which defaults to use, and
            // the final null fills the marker slot. Placeholder zeros and nulls are passed for
            // absent fields.
            constructorRef.newInstance(
                sourceFile,
                sourceLine,
                errorCode ?: throw Util.missingProperty("errorCode", "error_code", reader),
                errorMessage,
                subErrorCode,
                subErrorMessage,
                eventDataInstances,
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
     * Writes one object with every key in the same order as options, so output can be read back by
     * fromJson; the ninth constructor parameter is never written.
     */
    override fun toJson(writer: JsonWriter, value_: GeneralErrorEvent?) {
        if (value_ == null) {
            // Only non-null events are accepted; callers needing null must wrap this adapter as
            // the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source_file")
        // Nullable properties go through the nullable adapters, so a null value is handed to the
        // writer as JSON null; whether it appears depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.sourceFile)
        writer.name("source_line")
        nullableIntAdapter.toJson(writer, value_.sourceLine)
        writer.name("error_code")
        // errorCode is always written, matching fromJson's requirement that error_code be present
        // and non-null.
        intAdapter.toJson(writer, value_.errorCode)
        writer.name("error_message")
        nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.name("sub_error_code")
        nullableIntAdapter.toJson(writer, value_.subErrorCode)
        writer.name("sub_error_message")
        nullableStringAdapter.toJson(writer, value_.subErrorMessage)
        writer.name("event_instances")
        intAdapter.toJson(writer, value_.eventDataInstances)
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
        nullableStringAdapter.toJson(writer, value_.externalDeviceId)
        writer.name("device_created")
        longAdapter.toJson(writer, value_.deviceCreated)
        writer.name("user_created")
        longAdapter.toJson(writer, value_.userCreated)
        writer.name("client_version")
        stringAdapter.toJson(writer, value_.clientVersion)
        writer.name("platform")
        intAdapter.toJson(writer, value_.platform)
        // Closing the object after the last property is required for the writer to accept further
        // values.
        writer.endObject()
    }
}
