/*
 * Converts PlayStartEvent to and from JSON field by field, using the same key names as the class's
 * @Json annotations. fromJson reads keys in any order into locals and records in a bit mask which
 * defaulted constructor parameters were seen. If all of them were seen, it calls the primary
 * constructor directly; otherwise it passes the mask to Kotlin's default-arguments constructor,
 * found by reflection and cached, so missing ones get their defaults. toJson writes all seventeen
 * keys in a fixed order. Both directions share value adapters fetched once from Moshi.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * The moshi parameter is used only to fetch the five value adapters at construction; the only
 * state kept between calls is the cached constructor.
 */
class PlayStartEventJsonAdapter(moshi: Moshi) : JsonAdapter<PlayStartEvent>() {

    /**
     * selectName returns the position in this list, so case 0 is asset_id and case 16 is platform;
     * reordering these strings without reordering the when branches would store values in the
     * wrong variables. There is no entry for name, so a "name" key in input is skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "asset_id",
        "asset_uuid",
        "ttff",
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
        "platform"
    )

    /**
     * Despite the "assetId" label, this is reused for every non-null String property; a null
     * result from it is turned into an error by the caller.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "assetId"
    )

    /**
     * Same String lookup as stringAdapter but typed as nullable, used only for asset_uuid and
     * external_device_id, where a JSON null is kept.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(),
            "assetUuid"
        )
    /**
     * Double::class.java is the primitive double type, matching ttff's primitive constructor
     * parameter.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java, emptySet(),
        "ttff"
    )

    /**
     * Shared by event, application_state, bearer and platform; Int::class.java is the primitive
     * int type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "event"
    )
    /**
     * Shared by timestamp, device_created and user_created.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "timestamp"
    )

    @Volatile
    private var constructorRef: Constructor<PlayStartEvent>? = null

    /**
     * Expects the reader at the start of a JSON object. An absent asset_id or ttff raises
     * missingProperty, and a JSON null for any non-nullable key is rejected rather than defaulted.
     */
    override fun fromJson(reader: JsonReader): PlayStartEvent {
        var assetId: String? = null
        var assetUuid: String? = null
        var ttff: Double? = null
        // Primitive-typed locals start at zero rather than null because newInstance unboxes each
        // argument for a primitive parameter and a null there would fail; the zero is ignored
        // whenever its mask bit asks for the default.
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
        // A cleared bit marks a defaulted constructor parameter that was read from the JSON.
        var mask = -1
        reader.beginObject()
        // A repeated key overwrites the earlier value, and clearing its bit again changes nothing,
        // so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // asset_id and ttff have no default, so they clear no bit; their absence is only
                // detected after the loop.
                0 -> assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "assetId", "asset_id", reader)
                // assetUuid has no default either: an absent key and a JSON null both leave it
                // null.
                1 -> assetUuid = nullableStringAdapter.fromJson(reader)
                2 -> ttff = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ttff", "ttff", reader)
                // Bits follow constructor parameter positions, not option indices: event is
                // parameter 3, and bit 4 belongs to name, which is never read, so uuid clears bit
                // 5 and each later option n clears bit n+1.
                3 -> {
                    event = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event",
                        "event", reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                        "uuid", reader)
                    mask = mask and (1 shl 5).inv()
                }
                5 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                    mask = mask and (1 shl 6).inv()
                }
                6 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)
                    mask = mask and (1 shl 7).inv()
                }
                7 -> {
                    appState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appState",
                        "application_state", reader)
                    mask = mask and (1 shl 8).inv()
                }
                8 -> {
                    deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceType", "device_type", reader)
                    mask = mask and (1 shl 9).inv()
                }
                9 -> {
                    os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "os", "operating_system", reader)
                    mask = mask and (1 shl 10).inv()
                }
                10 -> {
                    bearer = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bearer", "bearer", reader)
                    mask = mask and (1 shl 11).inv()
                }
                11 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceId", "device_id", reader)
                    mask = mask and (1 shl 12).inv()
                }
                12 -> {
                    // Unlike the other defaulted properties, a JSON null here still clears the
                    // bit, so an explicit null overrides the default, while an absent key gets
                    // DeviceInfo.defaultExternalDeviceId().
                    externalDeviceId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 13).inv()
                }
                13 -> {
                    deviceCreated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceCreated", "device_created", reader)
                    mask = mask and (1 shl 14).inv()
                }
                14 -> {
                    userCreated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userCreated", "user_created", reader)
                    mask = mask and (1 shl 15).inv()
                }
                15 -> {
                    clientVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "clientVersion", "client_version", reader)
                    mask = mask and (1 shl 16).inv()
                }
                16 -> {
                    platform = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
                        "platform", reader)
                    mask = mask and (1 shl 17).inv()
                }
                -1 -> {
                    // Unknown keys, including "name", are consumed with their values so the loop
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every defaulted property except the transient name was present: call the constructor directly.
        if (mask == -262121) {
            // -262121 is -1 with bits 3 and 5 through 17 cleared: 8 + (2^18 − 32) = 262120, and −1
            // − 262120 = −262121, with bit 4 left set for name. Each cast succeeds because every
            // variable was assigned a non-null value when its bit was cleared.
            return PlayStartEvent(
                assetId = assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
                assetUuid = assetUuid,
                ttff = ttff ?: throw Util.missingProperty("ttff", "ttff", reader),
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
                platform = platform as Int
            )
        }

        // Some properties were absent: the synthetic default-arguments constructor fills them in.
        val localConstructor: Constructor<PlayStartEvent> = this.constructorRef
            ?: PlayStartEvent::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Double::class.javaPrimitiveType,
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
        // Arguments follow the getDeclaredConstructor order: the fifth is null for name, whose bit
        // 4 is always set so the default replaces it, and then come the mask and a null marker.
        // Example: input with only asset_id, ttff and uuid leaves mask = -1 with bit 5 cleared =
        // -33, so uuid is taken as given and every other defaulted property is computed by the
        // constructor.
        return localConstructor.newInstance(
            assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
            assetUuid,
            ttff ?: throw Util.missingProperty("ttff", "ttff", reader),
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
            null
        )
    }

    /**
     * A null value throws instead of writing JSON null; callers that may pass null need
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PlayStartEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // name is never written since it is @Transient, and assetId and ttff are read through
        // getters because those properties are private.
        writer.beginObject()
        writer.name("asset_id")
        stringAdapter.toJson(writer, value_.getAssetId())

        // A null asset_uuid or external_device_id goes through the nullable adapter, and the
        // writer's serializeNulls setting decides how it is emitted.
        writer.name("asset_uuid")
        nullableStringAdapter.toJson(writer, value_.assetUuid)

        writer.name("ttff")
        doubleAdapter.toJson(writer, value_.getTtff())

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

    /**
     * The capacity 36 is exactly the length of "GeneratedJsonAdapter(PlayStartEvent)": 21 + 14 +
     * 1.
     */
    override fun toString(): String {
        val s = StringBuilder(36).append("GeneratedJsonAdapter(").append(
            "PlayStartEvent").append(
            ')').toString()
        return s
    }
}
