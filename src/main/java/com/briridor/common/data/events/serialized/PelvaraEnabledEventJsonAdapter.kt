/*
 * Converts PelvaraEnabledEvent to and from a flat JSON object with eighteen snake_case keys, using
 * Moshi. Reading matches each key by its position in the options table and decodes it with one of
 * five type-based delegate adapters. It also records in a bit mask which defaulted properties were
 * seen. If all fourteen defaulted properties were present, the primary constructor is called
 * directly; otherwise a reflective constructor that takes the mask is looked up once, cached and
 * used, so the class's own defaults fill the gaps. Writing emits every property in the same fixed
 * order.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class PelvaraEnabledEventJsonAdapter(moshi: Moshi) : JsonAdapter<PelvaraEnabledEvent>()
{

    /**
     * The order of these names fixes the indices that selectName returns in fromJson, so inserting
     * or reordering a name shifts every branch of its when. A name that matches nothing returns
     * -1.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("asset_id", "asset_uuid", "cache_size", "enable_time", "event",
                    "uuid", "timestamp", "user_id", "application_state", "device_type",
                    "operating_system", "bearer", "device_id", "external_device_id",
                    "device_created", "user_created", "client_version", "platform")

    /**
     * This non-null String adapter is shared by every required String property, not only assetId.
     */
    private val assetIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "assetId")

    /**
     * It has the same String type but is declared nullable, so it serves the two properties that
     * may be null, assetUuid and externalDeviceId, which skip the unexpectedNull check.
     */
    private val assetUuidAdapter: JsonAdapter<String?>
            = moshi.adapter(String::class.java, emptySet(), "assetUuid")

    /**
     * Shared by cacheSize, timestamp, deviceCreated and userCreated.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "cacheSize")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "enableTime")

    /**
     * Shared by event, appState, bearer and platform.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "event")

    /**
     * Filled on the first read that lacks a defaulted key. It is volatile so that a value stored
     * by one thread is visible to others; threads that race both look the constructor up and store
     * it.
     */
    @Volatile
    private var constructorCache: Constructor<PelvaraEnabledEvent>? = null

    /**
     * Reads one JSON object. A key given as explicit null throws unexpectedNull, except for
     * assetUuid and externalDeviceId. A required key that never appears throws missingProperty
     * after the object ends. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): PelvaraEnabledEvent {
        var assetId: String? = null
        var assetUuid: String? = null
        var cacheSize: Long? = null
        var enableTime: Double? = null
        // Defaulted primitives start at 0 or 0L rather than null so they can be unboxed into the
        // reflective call's primitive parameters. When such a key is missing, this placeholder is
        // passed, but its mask bit tells the constructor to use its own default instead.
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
        // A set bit i means constructor parameter i takes its default, and each defaulted key
        // clears its bit when read. Bits 0 to 3 belong to the four properties without defaults and
        // are never cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // assetId has no mask bit, so its absence is caught only by the missingProperty
                // check after the loop.
                0 -> assetId = assetIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("assetId", "asset_id", reader)
                // Null is accepted here, and an absent key also leaves null, because assetUuid has
                // no mask bit.
                1 -> assetUuid = assetUuidAdapter.fromJson(reader)
                2 -> cacheSize = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cacheSize", "cache_size", reader)
                3 -> enableTime = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("enableTime", "enable_time", reader)
                4 -> {
                    event = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("event", "event", reader)
                    // event is parameter 4, so bit 4 (0x10) is cleared. Bit 5 is skipped because
                    // parameter 5 is never read from JSON.
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    uuid = assetIdAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                6 -> {
                    timestamp = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                7 -> {
                    userId = assetIdAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                8 -> {
                    appState = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("appState", "application_state", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                9 -> {
                    deviceType = assetIdAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("deviceType", "device_type", reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                10 -> {
                    os = assetIdAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("os", "operating_system", reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                11 -> {
                    bearer = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bearer", "bearer", reader)
                    mask = mask and 0xffffefff.toInt()
                }
                12 -> {
                    deviceId = assetIdAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("deviceId", "device_id", reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                13 -> {
                    // This field is nullable, so an explicit null still clears bit 14 and is
                    // passed as null rather than replaced by the default.
                    externalDeviceId = assetUuidAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                14 -> {
                    deviceCreated = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("deviceCreated", "device_created", reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                15 -> {
                    userCreated = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userCreated", "user_created", reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                16 -> {
                    clientVersion = assetIdAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("clientVersion", "client_version", reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                17 -> {
                    platform = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("platform", "platform", reader)
                    mask = mask and 0xfffbffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returned -1 without consuming the name, so both the name and its
                    // value must be skipped to reach the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is left just past this object for the caller.
        reader.endObject()
        // Every defaulted property was present, so the primary constructor can be used directly.
        if (mask == 0xfff8002f.toInt()) {
            // The casts and !! cannot fail here, because a cleared bit means that key was read
            // with a non-null value. Only the three required keys without bits still need
            // missingProperty checks.
            return PelvaraEnabledEvent(
                    assetId = assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
                    assetUuid = assetUuid,
                    cacheSize = cacheSize ?: throw Util.missingProperty("cacheSize", "cache_size", reader),
                    enableTime = enableTime
                            ?: throw Util.missingProperty("enableTime", "enable_time", reader),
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
            // For example, if only platform is absent, bit 18 stays set, giving 0xfffc002f instead
            // of 0xfff8002f. This branch then runs and the constructor supplies platform's
            // default.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PelvaraEnabledEvent> =
                    this.constructorCache
                            ?: PelvaraEnabledEvent::class.java.getDeclaredConstructor(
                                    String::class.java, String::class.java, Long::class.javaPrimitiveType,
                                    Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                    String::class.java, String::class.java, Long::class.javaPrimitiveType,
                                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                                    String::class.java, Long::class.javaPrimitiveType,
                                    Long::class.javaPrimitiveType, String::class.java,
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                                    .also {
                                        // Stored so that later reads missing a defaulted key skip
                                        // the reflective lookup.
                                        this.constructorCache = it
                                    }
            // The arguments follow the parameter list above: the mask comes after platform, and
            // the trailing null fills the marker slot. The null in the sixth position pairs with
            // bit 5, which stays set, so that parameter also takes its default.
            return localConstructor.newInstance(
                    assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
                    assetUuid,
                    cacheSize ?: throw Util.missingProperty("cacheSize", "cache_size", reader),
                    enableTime ?: throw Util.missingProperty("enableTime", "enable_time", reader),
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
    }

    override fun toJson(writer: JsonWriter, value: PelvaraEnabledEvent?) {
        // A null event can only be written through nullSafe(), which handles null before this
        // adapter is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written on each call in the same key order as options, including the
        // two nullable ones, which go through the nullable adapter.
        writer.beginObject()
        writer.name("asset_id")
        assetIdAdapter.toJson(writer, value.assetId)
        writer.name("asset_uuid")
        assetUuidAdapter.toJson(writer, value.assetUuid)
        writer.name("cache_size")
        longAdapter.toJson(writer, value.cacheSize)
        writer.name("enable_time")
        doubleAdapter.toJson(writer, value.enableTime)
        writer.name("event")
        intAdapter.toJson(writer, value.event)
        writer.name("uuid")
        assetIdAdapter.toJson(writer, value.uuid)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("user_id")
        assetIdAdapter.toJson(writer, value.userId)
        writer.name("application_state")
        intAdapter.toJson(writer, value.appState)
        writer.name("device_type")
        assetIdAdapter.toJson(writer, value.deviceType)
        writer.name("operating_system")
        assetIdAdapter.toJson(writer, value.os)
        writer.name("bearer")
        intAdapter.toJson(writer, value.bearer)
        writer.name("device_id")
        assetIdAdapter.toJson(writer, value.deviceId)
        writer.name("external_device_id")
        assetUuidAdapter.toJson(writer, value.externalDeviceId)
        writer.name("device_created")
        longAdapter.toJson(writer, value.deviceCreated)
        writer.name("user_created")
        longAdapter.toJson(writer, value.userCreated)
        writer.name("client_version")
        assetIdAdapter.toJson(writer, value.clientVersion)
        writer.name("platform")
        intAdapter.toJson(writer, value.platform)
        writer.endObject()
    }

    /**
     * The 42 is only a capacity hint for the builder. The result is
     * GeneratedJsonAdapter(PelvaraEnabledEvent).
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PelvaraEnabledEvent").append(')')
    }

}
