/*
 * Converts AssetExpireEvent objects to and from JSON objects with sixteen snake_case keys, handing
 * each value to a String, Int or Long adapter taken once from the Moshi instance. fromJson reads
 * keys in any order into locals. It records in the bit mask mask0 which defaultable properties
 * appeared. When all of them appeared it calls the constructor directly; otherwise it calls,
 * through reflection, a constructor that takes the mask, so absent properties get their default
 * values. toJson writes every key in one fixed order.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class AssetExpireEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssetExpireEvent>() {

    /**
     * The capacity of 38 is exact: 21 characters for the prefix, 16 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("AssetExpireEvent")
        append(')')
    }

    /**
     * The position of each key here is the index selectName returns, so this list and the when
     * branches in fromJson must stay aligned; inserting a key in the middle shifts every branch
     * after it.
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
            "platform"
        )

    /**
     * The third argument is a name Moshi uses in its error messages if no adapter can be found;
     * this adapter serves every non-null String property, not only assetId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "assetId")

    /**
     * This asks for the same String type as stringAdapter; it is used where a JSON null is stored
     * instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "assetUuid")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "event")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.java, emptySet(), "timestamp")

    @Volatile
    private var constructorRef: Constructor<AssetExpireEvent>? = null

    override fun fromJson(reader: JsonReader): AssetExpireEvent {
        // Numeric locals start at 0 instead of null because the reflective call unboxes them into
        // primitive parameters, where null would make newInstance fail; the 0 is ignored whenever
        // the value's mask bit is still set.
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
        // Each defaultable property that is read clears its own bit (event bit 2, uuid bit 4, then
        // one bit each up to platform at bit 16), so a bit still set tells the constructor to use
        // that parameter's default.
        var mask0: Int = 0xffffffff.toInt()
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unknown key, which is
            // skipped together with its value; a repeated key is read again and the later value
            // wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // assetId clears no mask bit because its presence is checked after the loop
                // instead.
                0 -> assetId = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("assetId", "asset_id", reader)

                // A JSON null is kept as null, and this key clears no mask bit.
                1 -> assetUuid = nullableStringAdapter.fromJson(reader)

                2 -> {
                    event = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("event", "event", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    uuid = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                4 -> {
                    timestamp = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                5 -> {
                    userId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                6 -> {
                    appState = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("appState", "application_state", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                7 -> {
                    deviceType = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("deviceType", "device_type", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                8 -> {
                    os = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("os", "operating_system", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                9 -> {
                    bearer = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("bearer", "bearer", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                10 -> {
                    deviceId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("deviceId", "device_id", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                11 -> {
                    // An explicit JSON null still clears bit 12, so a null external_device_id
                    // replaces the default instead of triggering it.
                    externalDeviceId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                12 -> {
                    deviceCreated = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("deviceCreated", "device_created", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                13 -> {
                    userCreated = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("userCreated", "user_created", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                14 -> {
                    clientVersion = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("clientVersion", "client_version", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                15 -> {
                    platform = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("platform", "platform", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
            }
        }
        reader.endObject()
        // Every defaultable property except the transient name was read, so the primary constructor can be used
        if (mask0 == 0xfffe000b.toInt()) {
            // None of the !! operators or casts can fail here: a matching mask means each such
            // local was assigned by a branch that rejects null.
            return AssetExpireEvent(
                assetId = assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
                assetUuid = assetUuid,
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
            // The parameter list is the 17 property types, then an Int for the mask and the marker
            // type, which picks the constructor Kotlin uses for default arguments. The fourth
            // parameter is passed as null below and takes its default, because bit 3 is never
            // cleared.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AssetExpireEvent> = this.constructorRef
                ?: AssetExpireEvent::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Integer.TYPE, String::class.java,
                    String::class.java, java.lang.Long.TYPE, String::class.java,
                    Integer.TYPE, String::class.java, String::class.java,
                    Integer.TYPE, String::class.java, String::class.java,
                    java.lang.Long.TYPE, java.lang.Long.TYPE, String::class.java,
                    Integer.TYPE, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow constructor order, with null for the fourth parameter and for
            // the marker; a missing asset_id throws before any constructor is called.
            return localConstructor.newInstance(
                assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
                assetUuid, event, null, uuid, timestamp, userId, appState,
                deviceType, os, bearer, deviceId, externalDeviceId, deviceCreated,
                userCreated, clientVersion, platform, mask0, null
            )
        }
    }

    /**
     * Writes all sixteen keys even when a value equals its default. name has no key, so reading
     * this output back gives name its default. For a null assetUuid or externalDeviceId, the
     * writer's serializeNulls setting decides whether the key appears.
     */
    override fun toJson(writer: JsonWriter, value: AssetExpireEvent?) {
        // A null event is never written as JSON null; callers that need this must wrap the adapter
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
