/*
 * Converts DownloadStartEvent to and from JSON objects with Moshi. Reading walks the object once
 * and matches each key against a fixed option list. It keeps each value in a local and clears that
 * property's bit in a mask. When every defaulted property arrived it calls the primary
 * constructor; otherwise it reflectively calls the synthetic defaults constructor, looked up once
 * and cached, and the mask tells it which arguments to replace with defaults. Writing emits every
 * property except the name in one fixed order.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class DownloadStartEventJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DownloadStartEvent>() {
    /**
     * Option indices 0 to 15 are the branch numbers in fromJson, so reordering this list means
     * renumbering the branches; the transient name has no key here, so a JSON "name" entry is
     * treated as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("asset_id", "asset_uuid", "event", "uuid", "timestamp",
            "user_id", "application_state", "device_type", "operating_system", "bearer",
            "device_id", "external_device_id", "device_created", "user_created",
            "client_version", "platform")


    /**
     * One adapter per value type is shared by all properties of that type, and the property name
     * passed is only the first one using it; a JSON null comes back as null, which fromJson
     * rejects for non-nullable fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "assetId")


    /**
     * Used for asset_uuid and external_device_id, the only two properties where a JSON null is
     * stored instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "assetUuid")


    /**
     * javaPrimitiveType is never null for Int or Long, so the non-null assertions here and below
     * cannot fail.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "event")


    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "timestamp")

    /**
     * The 40-character capacity exactly fits the fixed result
     * "GeneratedJsonAdapter(DownloadStartEvent)".
     */
    override fun toString(): String = StringBuilder(40).append("GeneratedJsonAdapter(")
        .append("DownloadStartEvent").append(')').toString()


    /**
     * Filled on the first read that misses a defaulted property; if two threads race, both look up
     * and store the same constructor, which is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<DownloadStartEvent>? = null

    override fun fromJson(reader: JsonReader): DownloadStartEvent {
        var assetId:String? = null
        var assetUuid:String? = null
        // Primitive locals start at 0 rather than null because the reflective call unboxes them
        // into int and long slots; an unread slot's 0 is ignored since its mask bit still asks for
        // the default.
        var event:Int? = 0
        var uuid:String? = null
        var timestamp:Long? = 0L
        var userId:String? = null
        var appState:Int? = 0
        var deviceType:String? = null
        var os:String? = null
        var bearer:Int? = 0
        var deviceId:String? = null
        var externalDeviceId:String? = null
        var deviceCreated:Long? = 0L
        var userCreated:Long? = 0L
        var clientVersion:String? = null
        var platform:Int? = 0
        // Bit i stands for constructor parameter i (0 assetId, 1 assetUuid, 2 event, 3 name, 4
        // uuid, up to 16 platform); a set bit means use the default, so all bits start set and
        // each read clears its own.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the loop stays on the next key.
                    reader.skipValue()
                }
                0 -> {
                    // assetId clears no bit because its parameter has no default; a JSON null
                    // throws here, while a missing key is caught only after the loop, and a
                    // repeated key just overwrites the earlier value.
                    assetId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("assetId", "asset_id", reader)
                }
                1 -> assetUuid = nullableStringAdapter.fromJson(reader)
                2 -> {
                    event = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("event", "event", reader)
                    // 0x4 is bit 2, the event parameter; the name bit 0x8 is never cleared, so
                    // name always takes its default.
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    uuid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                4 -> {
                    timestamp = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                5 -> {
                    userId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                6 -> {
                    appState = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appState", "application_state", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                7 -> {
                    deviceType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceType", "device_type", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                8 -> {
                    os = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("os", "operating_system", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                9 -> {
                    bearer = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bearer", "bearer", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                10 -> {
                    deviceId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceId", "device_id", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                11 -> {
                    externalDeviceId = nullableStringAdapter.fromJson(reader)
                    // A JSON null still counts as supplied: the bit is cleared, so the event gets
                    // null rather than the DeviceInfo default.
                    mask0 = mask0 and 0x1000.inv()
                }
                12 -> {
                    deviceCreated = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceCreated", "device_created", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                13 -> {
                    userCreated = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userCreated", "user_created", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                14 -> {
                    clientVersion = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clientVersion", "client_version", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                15 -> {
                    platform = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("platform", "platform", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffe000b has bits 0, 1, 3 and 17 to 31 set, which is exactly the state after all
        // fourteen defaulted properties other than name were read; if platform is missing, bit 16
        // stays set, giving 0xffff000b, and the else branch runs.
        if (mask0 == 0xfffe000b.toInt()) {
            // The assertions cannot fail because every cleared bit means its branch stored a
            // non-null value; name is omitted, so Kotlin fills in its default.
            return DownloadStartEvent(
                assetId = assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
                assetUuid = assetUuid,
                event = event!!,
                uuid = uuid!!,
                timestamp = timestamp!!,
                userId = userId!!,
                appState = appState!!,
                deviceType = deviceType!!,
                os = os!!,
                bearer = bearer!!,
                deviceId = deviceId!!,
                externalDeviceId = externalDeviceId,
                deviceCreated = deviceCreated!!,
                userCreated = userCreated!!,
                clientVersion = clientVersion!!,
                platform = platform!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<DownloadStartEvent> = this.constructorRef
                ?: DownloadStartEvent::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Integer.TYPE,
                        String::class.java,
                        String::class.java,
                        java.lang.Long.TYPE,
                        String::class.java,
                        Integer.TYPE,
                        String::class.java,
                        String::class.java,
                        Integer.TYPE,
                        String::class.java,
                        String::class.java,
                        java.lang.Long.TYPE,
                        java.lang.Long.TYPE,
                        String::class.java,
                        Integer.TYPE,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow parameter order with null in the name slot, then the mask and a
            // null marker; the constructor computes defaults only for set bits, so DeviceInfo
            // functions run just for properties absent from the JSON.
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
                mask0,
                null
            )
        }
    }

    /**
     * Keys are written in constructor order; for a null asset_uuid or external_device_id, the
     * writer's serializeNulls setting decides whether the pair appears.
     */
    override fun toJson(writer: JsonWriter, value: DownloadStartEvent?) {
        // A null event is rejected rather than written as JSON null, unless the adapter is wrapped
        // with nullSafe().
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
}
