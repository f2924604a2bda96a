/*
 * Converts DownloadWarningEvent objects to and from JSON objects with snake_case keys using Moshi.
 * fromJson reads keys in any order into local variables, matching each key by its position in
 * options and skipping unknown keys. A bit mask records which constructor parameters received a
 * value. If every defaulted parameter was read, the regular constructor is called. Otherwise the
 * Kotlin defaults constructor is looked up once, cached in constructorRef, and given the mask so
 * that absent properties take their declared defaults. toJson writes all 24 keys in the same order
 * as options.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.`internal`.Util

/**
 * Built from a Moshi instance, from which it fetches one delegate adapter per value type at
 * construction time; those adapters are reused for every read and write.
 */
class DownloadWarningEventJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadWarningEvent>() {
    /**
     * selectName returns an index into this list, so each when branch in fromJson depends on this
     * exact key order. Reordering or inserting a key shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "asset_id", "asset_uuid", "source_file", "source_line", "error_code", "error_message",
        "sub_error_code", "sub_error_message", "event_instances", "pelvara", "event", "uuid", "timestamp",
        "user_id", "application_state", "device_type", "operating_system", "bearer", "device_id",
        "external_device_id", "device_created", "user_created", "client_version", "platform"
    )
    /**
     * Shared by every nullable String property, not only assetId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "assetId")
    /**
     * Uses the boxed Integer type, so sourceLine, subErrorCode and pelvara can hold null. The
     * primitive-based intAdapter below serves the properties that may not be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "sourceLine")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "errorCode")
    /**
     * Serves the non-null String properties such as uuid, userId and deviceId; nullable ones go
     * through nullableStringAdapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timestamp")

    /**
     * Holds the defaults constructor after its first reflective lookup, so later calls skip
     * getDeclaredConstructor. Volatile makes the stored value visible to other threads. Two
     * threads racing on the first call may each perform the lookup and store an equivalent
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DownloadWarningEvent>? = null

    /**
     * Reads one JSON object and builds a DownloadWarningEvent from it. A JSON null for a non-null
     * property throws while reading. A missing errorCode throws only once the object is built.
     * Every other absent key becomes null or the property's declared default.
     */
    override fun fromJson(reader: JsonReader): DownloadWarningEvent {
        var assetId: String? = null
        var assetUuid: String? = null
        var sourceFile: String? = null
        var sourceLine: Int? = null
        var errorCode: Int? = null
        var errorMessage: String? = null
        var subErrorCode: Int? = null
        var subErrorMessage: String? = null
        // Locals for defaulted non-null properties start non-null, so they can be passed into the
        // primitive slots of the defaults constructor. When their bit stays set, that constructor
        // discards the passed value and uses the declared default.
        var eventDataInstances: Int? = 0
        var pelvara: Int? = null
        var eventErrorCode: Int? = 0
        var eventErrorUUID: String? = null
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
        // One bit per constructor parameter; a cleared bit means the value was read and its default is not used
        var mask0 = -1

        reader.beginObject()
        // Keys may arrive in any order. A repeated key overwrites the earlier value, and its bit
        // is simply cleared again.
        while (reader.hasNext()) {
            // Returns -1 for a key missing from options and otherwise that key's index.
            when (reader.selectName(options)) {
                // assetId, assetUuid, errorCode and pelvara clear no bit, so their slots always
                // receive the value read, or null when the key was absent.
                0 -> assetId = nullableStringAdapter.fromJson(reader)
                1 -> assetUuid = nullableStringAdapter.fromJson(reader)
                2 -> {
                    sourceFile = nullableStringAdapter.fromJson(reader)
                    // For keys 2 to 10, the bit cleared equals the key's own index, which is also
                    // its constructor parameter position.
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    sourceLine = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                // A JSON null here throws at once, naming both the property and the JSON key. An
                // absent key leaves errorCode null, and that is caught later, when the object is
                // built.
                4 -> errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
                    "error_code", reader)

                5 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    subErrorCode = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    subErrorMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    // Unlike sourceLine, a JSON null for event_instances is rejected rather than
                    // stored, because the property is non-null.
                    eventDataInstances = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventDataInstances",
                        "event_instances", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> pelvara = nullableIntAdapter.fromJson(reader)
                10 -> {
                    eventErrorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    eventErrorUUID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    // From this key on, each key clears the bit of its index plus one, because
                    // constructor parameter 11 has no JSON key. For example, uuid at index 11
                    // clears bit 12 and platform at index 23 clears bit 24.
                    mask0 = mask0 and (1 shl 12).inv()
                }
                12 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                13 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                14 -> {
                    appState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appState", "application_state", reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                15 -> {
                    deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType", "device_type", reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                16 -> {
                    os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "operating_system", reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                17 -> {
                    bearer = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bearer", "bearer", reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                18 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "device_id", reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                19 -> {
                    // externalDeviceId is nullable but defaulted, so a JSON null is stored while
                    // still clearing bit 20, and that null overrides the default.
                    externalDeviceId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                20 -> {
                    deviceCreated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceCreated",
                        "device_created", reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                21 -> {
                    userCreated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userCreated",
                        "user_created", reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                22 -> {
                    clientVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientVersion", "client_version", reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                23 -> {
                    platform = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }
                -1 -> {
                    // Unknown keys are consumed, name and value together, so reading can continue
                    // with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Fails if the object is not properly closed. Only after this are all values known and the
        // mask final.
        reader.endObject()

        // Every property with a default was present, so the regular constructor can be used
        if (mask0 == 0xfe000a13.toInt()) {
            // 0xfe000a13 leaves set bits 0, 1, 4 and 9 (never cleared), bit 11 (parameter with no
            // key) and bits 25 to 31 (no parameters). Every other bit being clear means all twenty
            // defaulted keys were read. In that case each cast below succeeds, and parameter 11
            // takes its declared default.
            return DownloadWarningEvent(
                assetId = assetId,
                assetUuid = assetUuid,
                sourceFile = sourceFile,
                sourceLine = sourceLine,
                errorCode = errorCode ?: throw Util.missingProperty("errorCode", "error_code", reader),
                errorMessage = errorMessage,
                subErrorCode = subErrorCode,
                subErrorMessage = subErrorMessage,
                eventDataInstances = eventDataInstances as Int,
                pelvara = pelvara,
                event = eventErrorCode as Int,
                uuid = eventErrorUUID as String,
                timestamp = timestamp as Long,
                userId = userId as String,
                appState = appState as Int,
                deviceType = deviceType as String,
                os = os as String,
                bearer = bearer as Int,
                deviceId = deviceId as String,
                externalDeviceId = externalDeviceId,
                deviceCreated = deviceCreated as Long,
                userCreated = userCreated as Long,
                clientVersion = clientVersion as String,
                platform = platform as Int
            )
        }

        // Otherwise go through the synthetic defaults constructor, passing the mask
        val localConstructor: Constructor<DownloadWarningEvent> = this.constructorRef
            ?: DownloadWarningEvent::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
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

        // Arguments follow the order passed to getDeclaredConstructor. The null in position 11
        // fills the parameter with no JSON key, mask0 tells which parameters take their default,
        // and the trailing null fills the marker slot. For example, a payload lacking only
        // timestamp leaves bit 13 set, so the declared timestamp default replaces the 0L passed
        // here.
        return localConstructor.newInstance(
            assetId,
            assetUuid,
            sourceFile,
            sourceLine,
            errorCode ?: throw Util.missingProperty("errorCode", "error_code", reader),
            errorMessage,
            subErrorCode,
            subErrorMessage,
            eventDataInstances,
            pelvara,
            eventErrorCode,
            null,
            eventErrorUUID,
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

    override fun toJson(writer: JsonWriter, value: DownloadWarningEvent?) {
        // This adapter does not accept null itself; callers who need null handling must wrap it
        // with nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options. Every property is written on each call,
        // with nullable ones going through the nullable adapters.
        writer.beginObject()
        writer.name("asset_id")
        nullableStringAdapter.toJson(writer, value.assetId)
        writer.name("asset_uuid")
        nullableStringAdapter.toJson(writer, value.assetUuid)
        writer.name("source_file")
        nullableStringAdapter.toJson(writer, value.sourceFile)
        writer.name("source_line")
        // Uses the boxed adapter so that a null sourceLine is passed to the writer as null rather
        // than failing to unbox.
        nullableIntAdapter.toJson(writer, value.sourceLine)
        writer.name("error_code")
        // errorCode is written with the non-null intAdapter, matching fromJson, which rejects a
        // JSON null for error_code.
        intAdapter.toJson(writer, value.errorCode)
        writer.name("error_message")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.name("sub_error_code")
        nullableIntAdapter.toJson(writer, value.subErrorCode)
        writer.name("sub_error_message")
        nullableStringAdapter.toJson(writer, value.subErrorMessage)
        writer.name("event_instances")
        intAdapter.toJson(writer, value.eventDataInstances)
        writer.name("pelvara")
        nullableIntAdapter.toJson(writer, value.pelvara)
        writer.name("event")
        intAdapter.toJson(writer, value.event)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)
        writer.name("application_state")
        intAdapter.toJson(writer, value.appState)
        writer.name("device_type")
        stringAdapter.toJson(writer, value.deviceType)
        writer.name("operating_system")
        stringAdapter.toJson(writer, value.os)
        writer.name("bearer")
        intAdapter.toJson(writer, value.bearer)
        writer.name("device_id")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("external_device_id")
        nullableStringAdapter.toJson(writer, value.externalDeviceId)
        writer.name("device_created")
        longAdapter.toJson(writer, value.deviceCreated)
        writer.name("user_created")
        longAdapter.toJson(writer, value.userCreated)
        writer.name("client_version")
        stringAdapter.toJson(writer, value.clientVersion)
        writer.name("platform")
        intAdapter.toJson(writer, value.platform)
        writer.endObject()
    }

    /**
     * The builder is presized to 42 characters, which holds the whole result without growing.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DownloadWarningEvent").append(')')
    }
}
