/*
 * Converts PlayStopEvent to and from a JSON object whose snake_case keys are listed in options.
 * Reading walks the object once and stores each value in a local. For each property that has a
 * constructor default, it also clears a bit in mask. Afterwards it calls the primary constructor
 * directly when every such bit is cleared; otherwise it calls the synthetic default-arguments
 * constructor, looked up by reflection and cached in constructorRef, passing mask so that omitted
 * properties take their defaults. Writing emits all seventeen keys in a fixed order through the
 * four shared type adapters.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.`internal`.Util

internal class PlayStopEventJsonAdapter(moshi: Moshi) : JsonAdapter<PlayStopEvent>() {
    /**
     * selectName returns the position of a matched key in this list, so this order must stay in
     * step with the when branches in fromJson; for example, "platform" is index 16.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("asset_id", "asset_uuid", "played", "event", "uuid", "timestamp", "user_id", "application_state", "device_type", "operating_system",
            "bearer", "device_id", "external_device_id", "device_created", "user_created", "client_version", "platform")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf(), "assetId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "assetUuid")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, setOf(), "played")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, setOf(), "event")
    /**
     * Set the first time the reflected constructor is needed, and volatile so other threads see
     * the stored reference. Two threads racing here may each look it up, and whichever stores last
     * is kept; both refer to the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PlayStopEvent>? = null

    override fun fromJson(reader: JsonReader): PlayStopEvent {
        var assetId: String? = null
        var assetUuid: String? = null
        var played: Long? = null
        // Primitive locals start at zero, but that zero never reaches the object when the key is
        // absent, because the key's bit stays set and the default constructor then substitutes its
        // own default.
        var event: Int = 0
        var uuid: String? = null
        var timestamp: Long = 0
        var userId: String? = null
        var appState: Int = 0
        var deviceType: String? = null
        var os: String? = null
        var bearer: Int = 0
        var deviceId: String? = null
        var externalDeviceId: String? = null
        var deviceCreated: Long = 0
        var userCreated: Long = 0
        var clientVersion: String? = null
        var platform: Int = 0
        // All bits set means "use the default" for every parameter. Bit n stands for constructor
        // parameter n, counting from zero, so event (parameter 3) clears 8 and platform (parameter
        // 17) clears 131072. assetId, assetUuid and played never clear a bit, since they are
        // always passed exactly as read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, including any
                    // nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a non-nullable property fails at once. A repeated key simply
                // overwrites the earlier value.
                0 -> assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId", "asset_id", reader)
                1 -> assetUuid = nullableStringAdapter.fromJson(reader)
                2 -> played = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("played", "played", reader)
                3 -> {
                    event = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    mask = mask and 32.inv()
                }
                5 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask = mask and 64.inv()
                }
                6 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask = mask and 128.inv()
                }
                7 -> {
                    appState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appState", "application_state", reader)
                    mask = mask and 256.inv()
                }
                8 -> {
                    deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType", "device_type", reader)
                    mask = mask and 512.inv()
                }
                9 -> {
                    os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "operating_system", reader)
                    mask = mask and 1024.inv()
                }
                10 -> {
                    bearer = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bearer", "bearer", reader)
                    mask = mask and 2048.inv()
                }
                11 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "device_id", reader)
                    mask = mask and 4096.inv()
                }
                12 -> {
                    // An explicit JSON null still clears this bit, so the null replaces the
                    // constructor default instead of falling back to it.
                    externalDeviceId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }
                13 -> {
                    deviceCreated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceCreated", "device_created", reader)
                    mask = mask and 16384.inv()
                }
                14 -> {
                    userCreated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userCreated", "user_created", reader)
                    mask = mask and 32768.inv()
                }
                15 -> {
                    clientVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientVersion", "client_version", reader)
                    mask = mask and 65536.inv()
                }
                16 -> {
                    platform = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader)
                    mask = mask and 131072.inv()
                }
            }
        }
        reader.endObject()
        // The cleared bits total 8 + 32 + 64 + ... + 131072 = 262120, and -1 - 262120 = -262121.
        // So this holds only when every key from event through platform was read, which is also
        // why the "as String" casts below cannot meet null. Bit 16, for the fifth parameter, has
        // no JSON key and stays set.
        if (mask == -262121) {
            // All parameters with defaults are set, invoke the constructor directly
            return PlayStopEvent(
                assetId = assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
                assetUuid = assetUuid,
                played = played ?: throw Util.missingProperty("played", "played", reader),
                event = event,
                uuid = uuid as String,
                timestamp = timestamp,
                userId = userId as String,
                appState = appState,
                deviceType = deviceType as String,
                os = os as String,
                bearer = bearer,
                deviceId = deviceId as String,
                externalDeviceId = externalDeviceId,
                deviceCreated = deviceCreated,
                userCreated = userCreated,
                clientVersion = clientVersion as String,
                platform = platform
            )
        }
        // Read once into a local so the volatile field is not read again between the check and the
        // call.
        val localConstructor = constructorRef
        return if (localConstructor == null) {
            // The synthetic constructor takes the eighteen declared parameters, then one Int
            // bitmask and a marker argument. These types must match the declared order exactly, or
            // the lookup throws NoSuchMethodException.
            val constructor = PlayStopEvent::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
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
                java.lang.Integer::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The fifth argument is null because nothing is read for it and its mask bit is set,
            // so the constructor replaces it with its default; the same holds for any zero or null
            // local whose bit is still set. A missing assetId or played throws here before
            // anything is constructed.
            constructor.newInstance(
                assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
                assetUuid,
                played ?: throw Util.missingProperty("played", "played", reader),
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
                mask, // mask
                null // marker
            )
        } else {
            // Same arguments and mask as the first-call branch, using the cached constructor.
            localConstructor.newInstance(
                assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
                assetUuid,
                played ?: throw Util.missingProperty("played", "played", reader),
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
                mask, // mask
                null   // marker
            )
        }
    }

    /**
     * Accepts only non-null values; wrapping the adapter with nullSafe() is how callers allow a
     * null.
     */
    override fun toJson(writer: JsonWriter, value: PlayStopEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options. assetUuid and externalDeviceId go through
        // nullableStringAdapter, since only those two may hold null.
        writer.beginObject()
        writer.name("asset_id")
        stringAdapter.toJson(writer, value.assetId)
        writer.name("asset_uuid")
        nullableStringAdapter.toJson(writer, value.assetUuid)
        writer.name("played")
        longAdapter.toJson(writer, value.played)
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
     * Identifies this adapter when it is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(PlayStopEvent)"
    }
}
