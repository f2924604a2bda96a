/*
 * Converts AssetRemovedFromQueueEvent objects to and from a flat JSON object with seventeen
 * snake_case keys, using Moshi adapters for String, nullable String, Long and Int values. toJson
 * hands off to writeEvent, which writes the keys in a fixed order. fromJson accepts keys in any
 * order and records which optional fields appeared in a bit mask. If every optional field was
 * present, it calls the constructor directly. Otherwise it calls the Kotlin defaults constructor
 * by reflection, so absent fields take their declared defaults. That reflected constructor is
 * looked up once and then cached.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only by the field initialisers below to obtain the delegate adapters;
 * the adapter keeps no reference to it.
 */
class AssetRemovedFromQueueEventJsonAdapter(moshi: Moshi) : JsonAdapter<AssetRemovedFromQueueEvent>() {

    override fun toString(): String = "GeneratedJsonAdapter(AssetRemovedFromQueueEvent)"
    /**
     * A null writer fails at the !! with a NullPointerException before writeEvent runs.
     */
    override fun toJson(writer: JsonWriter?, value: AssetRemovedFromQueueEvent?) { writeEvent(writer!!, value) }

    /**
     * The position of each name is the number selectName returns in fromJson, so reordering or
     * inserting a name requires renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("asset_id", "asset_uuid", "downloaded", "event", "uuid", "timestamp", "user_id", "application_state", "device_type", "operating_system", "bearer", "device_id", "external_device_id", "device_created", "user_created", "client_version", "platform")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "assetId")
    /**
     * Unlike stringAdapter, whose null results fromJson rejects with unexpectedNull, null results
     * from this adapter are kept as they are.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "assetUuid")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "downloaded")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "event")
    /**
     * Caches the reflective defaults constructor after its first lookup in fromJson. If two
     * threads make the first call at the same time, each performs the lookup.
     */
    @Volatile private var constructorRef: Constructor<AssetRemovedFromQueueEvent>? = null

    fun writeEvent(writer: JsonWriter, value: AssetRemovedFromQueueEvent?) {
        // Rejects a null event outright; callers that need a JSON null must wrap this adapter with
        // nullSafe(), as the message says.
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("asset_id")
        stringAdapter.toJson(writer, value.assetId)
        writer.name("asset_uuid")
        nullableStringAdapter.toJson(writer, value.assetUuid)
        writer.name("downloaded")
        longAdapter.toJson(writer, value.downloaded)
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
        // The bearer value is read back in fromJson into the local variable networkType.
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

    override fun fromJson(reader: JsonReader): AssetRemovedFromQueueEvent {
        reader.beginObject()
        // Starts with every bit set. Each optional field from event onward clears the bit at its
        // constructor position when read, so a bit still set at the end means the default is used.
        // The fields assetId, assetUuid and downloaded never touch the mask.
        var mask0 = -1
        var assetId: String? = null
        var assetUuid: String? = null
        var downloaded: Long? = null
        // These are placeholder values. If the field is absent, its bit stays set and the defaults
        // constructor ignores the placeholder.
        var event: Int? = 0
        var uuid: String? = null
        var timestamp: Long? = 0L
        var userId: String? = null
        var appState: Int? = 0
        var deviceType: String? = null
        var os: String? = null
        var networkType: Int? = 0
        var deviceId: String? = null
        var externalDeviceId: String? = null
        var deviceCreated: Long? = 0L
        var userCreated: Long? = 0L
        var clientVersion: String? = null
        var platform: Int? = 0
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A repeated key overwrites the earlier value; its mask bit is already clear and
                // stays clear.
                0 -> { assetId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId", "asset_id", reader) }
                // assetUuid clears no bit, so an absent asset_uuid and an explicit null both reach
                // the constructor as null.
                1 -> { assetUuid = this.nullableStringAdapter.fromJson(reader) }
                2 -> { downloaded = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloaded", "downloaded", reader) }
                3 -> { event = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader); mask0 = (mask0 and 8.inv()) }
                4 -> { uuid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader); mask0 = (mask0 and 32.inv()) }
                5 -> { timestamp = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader); mask0 = (mask0 and 64.inv()) }
                6 -> { userId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader); mask0 = (mask0 and 128.inv()) }
                7 -> { appState = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appState", "application_state", reader); mask0 = (mask0 and 256.inv()) }
                8 -> { deviceType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType", "device_type", reader); mask0 = (mask0 and 512.inv()) }
                9 -> { os = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "operating_system", reader); mask0 = (mask0 and 1024.inv()) }
                // The value is stored in networkType but errors name it bearer, the constructor
                // parameter it feeds.
                10 -> { networkType = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bearer", "bearer", reader); mask0 = (mask0 and 2048.inv()) }
                11 -> { deviceId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "device_id", reader); mask0 = (mask0 and 4096.inv()) }
                // An explicit null still clears bit 13, so that null is passed to the constructor
                // instead of the declared default.
                12 -> { externalDeviceId = this.nullableStringAdapter.fromJson(reader); mask0 = (mask0 and 8192.inv()) }
                13 -> { deviceCreated = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceCreated", "device_created", reader); mask0 = (mask0 and 16384.inv()) }
                14 -> { userCreated = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userCreated", "user_created", reader); mask0 = (mask0 and 32768.inv()) }
                15 -> { clientVersion = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientVersion", "client_version", reader); mask0 = (mask0 and 65536.inv()) }
                16 -> { platform = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader); mask0 = (mask0 and 131072.inv()) }
            }
        }
        reader.endObject()
        // Every optional property present except the one at position 4, which keeps its default
        if (mask0 == 0xFFFC0017.toInt()) {
            // Both branches check the required fields, so a payload without asset_id or downloaded
            // fails with missingProperty on either path.
            val assetIdValue = assetId ?: throw Util.missingProperty("assetId", "asset_id", reader)
            val downloadedValue = downloaded ?: throw Util.missingProperty("downloaded", "downloaded", reader)
            // Position 4 is omitted, so Kotlin fills it with its default. The casts and !! here
            // cannot fail, because a matching mask means every one of these locals was assigned a
            // non-null value.
            return AssetRemovedFromQueueEvent(
                assetIdValue, assetUuid, downloadedValue, event!!, uuid = uuid as String, timestamp = timestamp!!,
                userId = userId as String, appState = appState!!, deviceType = deviceType as String, os = os as String,
                bearer = networkType!!, deviceId = deviceId as String, externalDeviceId = externalDeviceId,
                deviceCreated = deviceCreated!!, userCreated = userCreated!!, clientVersion = clientVersion as String,
                platform = platform!!)
        } else {
            var ctor = constructorRef
            if (ctor == null) {
                // These are the eighteen constructor parameter types in declaration order,
                // followed by the Int mask and the marker type, which together select the
                // synthetic defaults constructor.
                ctor = AssetRemovedFromQueueEvent::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Long::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = ctor
            }
            // The array has twenty slots: eighteen constructor arguments, the mask at index 18 and
            // a null marker at index 19.
            val args = arrayOfNulls<Any>(20)
            args[0] = assetId ?: throw Util.missingProperty("assetId", "asset_id", reader)
            args[1] = assetUuid
            args[2] = downloaded ?: throw Util.missingProperty("downloaded", "downloaded", reader)
            args[3] = event
            // Position 4 has no JSON key and its mask bit is never cleared, so this null is always
            // replaced by the default.
            args[4] = null
            args[5] = uuid
            args[6] = timestamp
            args[7] = userId
            args[8] = appState
            args[9] = deviceType
            args[10] = os
            args[11] = networkType
            args[12] = deviceId
            args[13] = externalDeviceId
            args[14] = deviceCreated
            args[15] = userCreated
            args[16] = clientVersion
            args[17] = platform
            args[18] = mask0
            args[19] = null
            // The defaults constructor ignores placeholder values at positions whose bits are set.
            // An exception thrown by the constructor itself arrives wrapped by reflection.
            return ctor.newInstance(*args)
        }
    }
}
