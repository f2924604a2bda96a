/*
 * Reads and writes MaxErrorResetEvent as a JSON object through Moshi. fromJson matches each key
 * against a fixed name table and decodes its value with one of four shared type adapters. For each
 * defaulted field it sees, it clears a bit in a mask. If every such field arrived, it calls the
 * constructor directly; otherwise it calls the defaults constructor through reflection so the
 * class's own defaults fill the gaps. toJson writes the serialized fields in a fixed order, and
 * the reflected constructor is looked up once and kept in constructorRef.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * Generated json adapter for serializing the MaxErrorResetEvent
 */
internal class MaxErrorResetEventJsonAdapter(moshi: Moshi) : JsonAdapter<MaxErrorResetEvent>() {
    /**
     * selectName returns a key's position in this list, so this order must match the branch
     * numbers in fromJson. Because name is not listed, a "name" key gets -1 and is skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "asset_id",
            "asset_uuid",
            "event",
            "uuid",
            "timestamp",
            "user_id",
            "application_state",
            "device_type",
            "operating_system",
            "bearer",
            "device_id",
            "external_device_id",
            "device_created",
            "user_created",
            "client_version",
            "platform",
        )

    /**
     * Shared by every non-null String field, from assetId to clientVersion. A JSON null for any of
     * them is rejected in fromJson rather than here.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "assetId")

    /**
     * Used only for assetUuid and externalDeviceId, so a JSON null reaches those fields as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "assetUuid")

    /**
     * Shared by event, appState, bearer and platform.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "event")

    /**
     * Shared by timestamp, deviceCreated and userCreated.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")

    @Volatile
    private var constructorRef: Constructor<MaxErrorResetEvent>? =
        null

    /**
     * Throws when asset_id is absent or when a non-null field holds JSON null; any other absent
     * field takes the class default.
     */
    override fun fromJson(reader: JsonReader): MaxErrorResetEvent {
        // Each local keeps its placeholder (null or zero) until its key is read. A defaulted
        // field's placeholder never reaches the result, because its still-set mask bit makes the
        // constructor apply the default instead.
        var assetId: String? = null
        var assetUuid: String? = null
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
        // Starts with every bit set; bit i stands for constructor parameter i, and a set bit tells
        // the defaults constructor to use that parameter's default. Bits 0, 1 and 3 (assetId,
        // assetUuid, name) are never cleared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one, and clearing a bit
            // again changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws here at once, while an absent asset_id is only
                    // caught after the loop.
                    assetId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("assetId", "asset_id", reader)
                }
                1 -> assetUuid = nullableStringAdapter.fromJson(reader)
                2 -> {
                    event =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("event", "event", reader)
                    // Clears bit 2, the event parameter. If "event" never appears, the bit stays
                    // set and the constructor substitutes 8, not the placeholder 0.
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    uuid =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    // Bits 4 through 16 follow constructor parameter order; bit 3 is passed over
                    // because parameter 3 is name.
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                4 -> {
                    timestamp =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                5 -> {
                    userId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                6 -> {
                    appState =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("appState", "application_state", reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
                7 -> {
                    deviceType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("deviceType", "device_type", reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                8 -> {
                    os =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("os", "operating_system", reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }
                9 -> {
                    bearer =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bearer", "bearer", reader)
                    mask = mask and 0xFFFFFBFF.toInt()
                }
                10 -> {
                    deviceId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("deviceId", "device_id", reader)
                    mask = mask and 0xFFFFF7FF.toInt()
                }
                11 -> {
                    // An explicit JSON null still clears bit 12, so the result keeps null instead
                    // of the DeviceInfo default; only an absent key gets the default.
                    externalDeviceId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFEFFF.toInt()
                }
                12 -> {
                    deviceCreated =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("deviceCreated", "device_created", reader)
                    mask = mask and 0xFFFFDFFF.toInt()
                }
                13 -> {
                    userCreated =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userCreated", "user_created", reader)
                    mask = mask and 0xFFFFBFFF.toInt()
                }
                14 -> {
                    clientVersion =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("clientVersion", "client_version", reader)
                    mask = mask and 0xFFFF7FFF.toInt()
                }
                15 -> {
                    platform =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("platform", "platform", reader)
                    mask = mask and 0xFFFEFFFF.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFE000B has bits 0, 1, 3 and 17 to 31 set and bits 2 and 4 to 16 clear, so it matches
        // only when all fourteen defaulted keys were read. The casts then cannot fail, since each
        // of those locals was given a non-null value. For example, with only platform missing, bit
        // 16 stays set, mask is 0xFFFF000B, and the reflective path runs.
        if (mask == 0xFFFE000B.toInt()) {
            // All parameters are present
            return MaxErrorResetEvent(
                assetId =
                    assetId
                        ?: throw Util.missingProperty("assetId", "asset_id", reader),
                assetUuid = assetUuid,
                event = event as Int,
                uuid = uuid as String,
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
                platform = platform as Int,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Lists the 17 primary-constructor parameter types, using primitives for non-null
                // Int and Long. They are followed by the Int mask and the
                // DEFAULT_CONSTRUCTOR_MARKER type, the shape Kotlin gives a constructor with
                // default arguments.
                localConstructor =
                    MaxErrorResetEvent::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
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
                    )
                this.constructorRef = localConstructor
            }
            // Arguments follow the same order. The null in position 3 is the name value, ignored
            // because bit 3 is set, and the last null fills the marker slot. An absent asset_id
            // still throws here before the call.
            return localConstructor.newInstance(
                assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
                assetUuid,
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
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MaxErrorResetEvent?,
    ) {
        // A null value throws rather than writing JSON null, so callers that need nulls wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every field except name, in the same order as the options table. assetUuid and
        // externalDeviceId go through the nullable adapter, so a null value is handed to the
        // writer as null.
        writer.beginObject()
        writer.name("asset_id")
        stringAdapter.toJson(writer, value_.assetId)
        writer.name("asset_uuid")
        nullableStringAdapter.toJson(writer, value_.assetUuid)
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
        writer.endObject()
    }

    override fun toString(): String {
        // Produces "GeneratedJsonAdapter(MaxErrorResetEvent)"; 40 is only the builder's starting
        // capacity.
        return buildString(40) {
            append(
                "GeneratedJsonAdapter(",
            ).append("MaxErrorResetEvent").append(')')
        }
    }
}
