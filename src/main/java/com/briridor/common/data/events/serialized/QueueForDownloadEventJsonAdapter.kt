/*
 * Converts QueueForDownloadEvent to and from a JSON object with snake_case keys, using Moshi's
 * String, Int and Long adapters for each field. fromJson reads the keys in any order into local
 * variables and records in a bit mask which defaulted constructor parameters were seen. If every
 * defaulted parameter arrived, it calls the constructor directly; otherwise it calls Kotlin's
 * synthetic defaults constructor through reflection, passing the mask so missing fields take their
 * declared defaults. toJson always writes all sixteen keys in a fixed order and never writes the
 * name property.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * GENERATED
 */
internal class QueueForDownloadEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QueueForDownloadEvent>() {
    /**
     * The position of each key here is the index that selectName returns, so the when branches in
     * fromJson must keep this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("asset_id", "asset_uuid",
            "event", "uuid", "timestamp", "user_id", "application_state", "device_type",
            "operating_system", "bearer", "device_id", "external_device_id", "device_created",
            "user_created", "client_version", "platform")

    /**
     * One adapter instance serves every non-null String field, and another serves both nullable
     * ones.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "assetId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "assetUuid")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "event")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "timestamp")

    /**
     * The reflective constructor is looked up on first need and then cached; if two threads race,
     * each may look it up, but both store an equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<QueueForDownloadEvent>? = null
    /**
     * A missing asset_id throws missingProperty, and a JSON null for any non-nullable key throws
     * unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): QueueForDownloadEvent? {
        // Starts with every bit set; a set bit tells the defaults constructor to use the default
        // for the parameter at that position.
        var mask = 0xffffffff.toInt()
        val result: QueueForDownloadEvent
        var assetId: String? = null
        var assetUuid: String? = null
        // These starting values are only placeholders; whenever the key is absent, its mask bit
        // stays set and the constructor ignores the value passed.
        var event0: Int? = 0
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
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // asset_id and asset_uuid clear no mask bit, because their positions, 0 and 1, are
                // not defaulted parameters.
                0 -> assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId",
                        "asset_id", reader)
                1 -> assetUuid = nullableStringAdapter.fromJson(reader)
                2 -> {
                    event0 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event",
                            "event", reader)
                    // Bit 2 matches event's constructor position; each later branch clears the bit
                    // of its own parameter position, up to bit 16 for platform.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                            "uuid", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                4 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                            "timestamp", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                5 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "user_id", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                6 -> {
                    appState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appState",
                            "application_state", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                7 -> {
                    deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType",
                            "device_type", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                8 -> {
                    os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os",
                            "operating_system", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                9 -> {
                    bearer = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bearer",
                            "bearer", reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                10 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                            "device_id", reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                11 -> {
                    // An explicit JSON null is accepted here and still clears bit 12, so it
                    // replaces the default rather than falling back to it.
                    externalDeviceId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                12 -> {
                    deviceCreated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceCreated",
                            "device_created", reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                13 -> {
                    userCreated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userCreated",
                            "user_created", reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                14 -> {
                    clientVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientVersion",
                            "client_version", reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                15 -> {
                    platform = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
                            "platform", reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped together with their values, so extra fields in a
                    // payload do not cause a failure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffe000b has only bits 0, 1 and 3 set among the low seventeen, meaning all fourteen
        // defaulted fields other than name were read. For example, if platform is missing, bit 16
        // stays set, the mask is 0xffff000b, and the reflective path runs instead.
        if (mask == 0xfffe000b.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return QueueForDownloadEvent(
                    assetId = assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
                    assetUuid = assetUuid,
                    event = event0 as Int,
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
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<QueueForDownloadEvent> =
                    this.constructorRef ?:
                            QueueForDownloadEvent::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                                    Int::class.javaPrimitiveType, String::class.java, String::class.java, Long::class.javaPrimitiveType,
                                    String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
                                    Int::class.javaPrimitiveType, String::class.java, String::class.java, Long::class.javaPrimitiveType,
                                    Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Arguments follow the declared parameter order; null goes in the name slot because
            // bit 3 is never cleared, so name always takes its default. The mask is then followed
            // by the null marker argument.
            result = localConstructor.newInstance(
                    assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
                    assetUuid,
                    event0,
                    /* name */ null,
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
            return result
        }
    }

    /**
     * Only a non-null value is accepted; nullable fields are handed to nullableStringAdapter, and
     * the transient name is not written.
     */
    override fun toJson(writer: JsonWriter, value: QueueForDownloadEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("asset_id")
        stringAdapter.toJson(writer, value.assetId)
        writer.name("asset_uuid")
        nullableStringAdapter.toJson(writer, value.assetUuid)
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
     * Produces "GeneratedJsonAdapter(QueueForDownloadEvent)"; 43 is only the builder's starting
     * capacity.
     */
    override fun toString(): String =
            StringBuilder(43).apply { append("GeneratedJsonAdapter(").append("QueueForDownloadEvent").append(')') }.toString()
}
