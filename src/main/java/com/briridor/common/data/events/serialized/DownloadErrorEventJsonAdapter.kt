/*
 * Converts DownloadErrorEvent to and from a JSON object with snake_case keys using Moshi. fromJson
 * matches each key against the options table and decodes its value with one of five shared
 * per-type adapters. It also records in a bit mask which defaulted constructor parameters were
 * present. After the loop, the mask decides whether to call the Kotlin constructor directly or to
 * call, through reflection, the synthetic default-arguments constructor, which is cached after its
 * first lookup. toJson writes the properties back under 24 keys in a fixed order.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * Takes its delegate adapters from the given Moshi instance at construction. The only state that
 * can change between calls is the cached constructor.
 */
@OptIn(ExperimentalStdlibApi::class)
public class DownloadErrorEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DownloadErrorEvent>() {
    /**
     * Each entry's position is the index that selectName returns and that the when branches in
     * fromJson match on. Reordering or inserting entries therefore requires renumbering those
     * branches. Up to index 10 the index equals the constructor parameter's mask bit. From index
     * 11 on, the bit is the index plus one, because constructor parameter 11 has no JSON key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("asset_id",
            "asset_uuid", "source_file", "source_line", "error_code", "error_message",
            "sub_error_code", "sub_error_message", "event_instances", "pelvara", "event",
            "uuid", "timestamp", "user_id", "application_state", "device_type", "operating_system",
            "bearer", "device_id", "external_device_id", "device_created", "user_created",
            "client_version", "platform")

    /**
     * Nullable String adapter shared by every String property that may be null: the asset ids,
     * source file, both messages and the external device id. A JSON null yields null without
     * error.
     */
    private val assetIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "assetId")

    /**
     * Boxed Int adapter (javaObjectType) for the nullable integers sourceLine, subErrorCode and
     * pelvara.
     */
    private val sourceLineAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "sourceLine")

    /**
     * Int adapter for non-null integer properties. Callers turn a null result into unexpectedNull,
     * so a JSON null for these keys fails instead of becoming 0.
     */
    private val errorCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "errorCode")

    /**
     * String adapter for required strings. As with errorCodeAdapter, callers reject a null result.
     */
    private val uuidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    /**
     * Long adapter for timestamp, deviceCreated and userCreated, each of which must be non-null
     * when present.
     */
    private val timestampAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "timestamp")

    @Volatile
    private var constructorRef: Constructor<DownloadErrorEvent>? = null

    /**
     * The capacity of 40 only presizes the builder; the resulting text is always the same.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DownloadErrorEvent").append(')')
    }

    /**
     * Reads exactly one JSON object. Keys may arrive in any order, and a repeated key overwrites
     * the earlier value.
     */
    override fun fromJson(reader: JsonReader): DownloadErrorEvent {
        var assetId: String? = null
        var assetUuid: String? = null
        var sourceFile: String? = null
        var sourceLine: Int? = null
        var errorCode: Int? = null
        var errorMessage: String? = null
        var subErrorCode: Int? = null
        var subErrorMessage: String? = null
        // The zero and null initial values of the defaulted parameters only give the synthetic
        // constructor something to receive; the mask tells it to replace them with the declared
        // defaults.
        var eventInstances: Int? = 0
        var pelvara: Int? = null
        var event: Int? = 0
        var uuid: String? = null
        var timestamp: Long? = 0L
        var userId: String? = null
        var applicationState: Int? = 0
        var deviceType: String? = null
        var os: String? = null
        var bearer: Int? = 0
        var deviceId: String? = null
        var externalDeviceId: String? = null
        var deviceCreated: Long? = 0L
        var userCreated: Long? = 0L
        var clientVersion: String? = null
        var platform: Int? = 0
        // One bit per constructor parameter; a cleared bit means the value was read from JSON.
        var mask0 = -1
        // beginObject throws if the next token is not an object, so any other JSON value at this
        // position fails before a field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> assetId = assetIdAdapter.fromJson(reader)
                // assetId and assetUuid clear no mask bit. Both construction paths pass them by
                // position, and an absent key leaves them null.
                1 -> assetUuid = assetIdAdapter.fromJson(reader)
                // For a nullable field, the bit is cleared even when the JSON value is null. An
                // explicit null therefore overrides the default, while an absent key keeps it.
                2 -> {
                    sourceFile = assetIdAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    sourceLine = sourceLineAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                // errorCode clears no bit because it has no default. A missing key is caught after
                // the loop by missingProperty rather than here.
                4 -> errorCode = errorCodeAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("errorCode", "error_code", reader)
                5 -> {
                    errorMessage = assetIdAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    subErrorCode = sourceLineAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    subErrorMessage = assetIdAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    eventInstances = errorCodeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("eventDataInstances", "event_instances", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                // pelvara has no default either, so its bit 9 is never cleared, and an absent
                // value is passed as null.
                9 -> pelvara = sourceLineAdapter.fromJson(reader)
                10 -> {
                    event = errorCodeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("event", "event", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                // From here on the mask bit is one above the options index: uuid is option 11 but
                // constructor parameter 12.
                11 -> {
                    uuid = uuidAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("uuid", "uuid", reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                12 -> {
                    timestamp = timestampAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                13 -> {
                    userId = uuidAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                14 -> {
                    applicationState = errorCodeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("appState", "application_state", reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                15 -> {
                    deviceType = uuidAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("deviceType", "device_type", reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                16 -> {
                    os = uuidAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("os", "operating_system", reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                17 -> {
                    bearer = errorCodeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bearer", "bearer", reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                18 -> {
                    deviceId = uuidAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("deviceId", "device_id", reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                19 -> {
                    externalDeviceId = assetIdAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                20 -> {
                    deviceCreated = timestampAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("deviceCreated", "device_created", reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                21 -> {
                    userCreated = timestampAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userCreated", "user_created", reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                22 -> {
                    clientVersion = uuidAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("clientVersion", "client_version", reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                23 -> {
                    platform = errorCodeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("platform", "platform", reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // unknown keys of any shape are tolerated.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so an enclosing reader continues after this object.
        reader.endObject()
        // -33551853 is -1 with bits 2, 3, 5–8, 10 and 12–24 cleared (4+8+32+64+128+256+1024 plus
        // 2^25−2^12, totalling 33551852). This value means every key except asset_id, asset_uuid,
        // error_code and pelvara was present. Bits 0, 1, 4, 9 and 11 are never cleared. For
        // example, omitting only platform leaves bit 24 set, so mask0 is -16774637 and the
        // defaults path runs. On the direct path, the as casts hold because every cleared non-null
        // bit came with a checked non-null read.
        if (mask0 == -33551853) {
            // Every parameter with a default was read, so the constructor can be called directly.
            return DownloadErrorEvent(
                assetId = assetId,
                assetUuid = assetUuid,
                sourceFile = sourceFile,
                sourceLine = sourceLine,
                errorCode = errorCode ?: throw Util.missingProperty("errorCode", "error_code", reader),
                errorMessage = errorMessage,
                subErrorCode = subErrorCode,
                subErrorMessage = subErrorMessage,
                eventDataInstances = eventInstances as Int,
                pelvara = pelvara,
                event = event as Int,
                uuid = uuid as String,
                timestamp = timestamp as Long,
                userId = userId as String,
                appState = applicationState as Int,
                deviceType = deviceType as String,
                os = os as String,
                bearer = bearer as Int,
                deviceId = deviceId as String,
                externalDeviceId = externalDeviceId,
                deviceCreated = deviceCreated as Long,
                userCreated = userCreated as Long,
                clientVersion = clientVersion as String,
                platform = platform as Int,
            )
        }
        // Some defaults are needed; use the synthetic constructor that takes the mask.
        val localConstructor: Constructor<DownloadErrorEvent> = this.constructorRef
            ?: DownloadErrorEvent::class.java.getDeclaredConstructor(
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
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Arguments are positional and must match the parameter types looked up above. null fills
        // parameter 11, which always takes its default because bit 11 stays set. Placeholders fill
        // absent primitives, mask0 selects the defaulted parameters, and the trailing null fills
        // the marker slot. errorCode is checked here too, so a missing error_code throws
        // missingProperty on either path. Exceptions raised inside the constructor reach the
        // caller wrapped by reflection.
        return localConstructor.newInstance(
            assetId,
            assetUuid,
            sourceFile,
            sourceLine,
            errorCode ?: throw Util.missingProperty("errorCode", "error_code", reader),
            errorMessage,
            subErrorCode,
            subErrorMessage,
            eventInstances,
            pelvara,
            event,
            null,
            uuid,
            timestamp,
            userId,
            applicationState,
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
            /* DefaultConstructorMarker */ null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DownloadErrorEvent?) {
        // A null value is rejected rather than written as JSON null; wrapping the adapter with
        // nullSafe() handles nulls before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options, and each property uses the same adapter
        // that reads it. Whether a null value's key appears depends on the writer's serializeNulls
        // setting. Constructor parameter 11 has no key and is never written.
        writer.name("asset_id")
        assetIdAdapter.toJson(writer, value_.assetId)
        writer.name("asset_uuid")
        assetIdAdapter.toJson(writer, value_.assetUuid)
        writer.name("source_file")
        assetIdAdapter.toJson(writer, value_.sourceFile)
        writer.name("source_line")
        sourceLineAdapter.toJson(writer, value_.sourceLine)
        writer.name("error_code")
        errorCodeAdapter.toJson(writer, value_.errorCode)
        writer.name("error_message")
        assetIdAdapter.toJson(writer, value_.errorMessage)
        writer.name("sub_error_code")
        sourceLineAdapter.toJson(writer, value_.subErrorCode)
        writer.name("sub_error_message")
        assetIdAdapter.toJson(writer, value_.subErrorMessage)
        writer.name("event_instances")
        errorCodeAdapter.toJson(writer, value_.eventDataInstances)
        writer.name("pelvara")
        sourceLineAdapter.toJson(writer, value_.pelvara)
        writer.name("event")
        errorCodeAdapter.toJson(writer, value_.event)
        writer.name("uuid")
        uuidAdapter.toJson(writer, value_.uuid)
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value_.timestamp)
        writer.name("user_id")
        uuidAdapter.toJson(writer, value_.userId)
        writer.name("application_state")
        errorCodeAdapter.toJson(writer, value_.appState)
        writer.name("device_type")
        uuidAdapter.toJson(writer, value_.deviceType)
        writer.name("operating_system")
        uuidAdapter.toJson(writer, value_.os)
        writer.name("bearer")
        errorCodeAdapter.toJson(writer, value_.bearer)
        writer.name("device_id")
        uuidAdapter.toJson(writer, value_.deviceId)
        writer.name("external_device_id")
        assetIdAdapter.toJson(writer, value_.externalDeviceId)
        writer.name("device_created")
        timestampAdapter.toJson(writer, value_.deviceCreated)
        writer.name("user_created")
        timestampAdapter.toJson(writer, value_.userCreated)
        writer.name("client_version")
        uuidAdapter.toJson(writer, value_.clientVersion)
        writer.name("platform")
        errorCodeAdapter.toJson(writer, value_.platform)
        // Closes the object opened by beginObject so the writer can continue with enclosing
        // content.
        writer.endObject()
    }
}
