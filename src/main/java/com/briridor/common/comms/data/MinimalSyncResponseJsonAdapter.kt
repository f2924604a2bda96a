/*
 * Converts MinimalSyncResponse to and from JSON, handing each of its three keys to a Moshi adapter
 * created in the constructor. fromJson accepts the keys in any order and skips unknown ones. It
 * builds the object only after the closing brace, so a missing required key is reported once the
 * whole object has been consumed. toJson writes the three keys in a fixed order.
 */
package com.briridor.common.comms.data

import com.briridor.common.comms.internal.ResponseDeviceInfo
import com.briridor.common.comms.internal.ResponseHeader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class MinimalSyncResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MinimalSyncResponse>() {

    /**
     * Positions 0, 1 and 2 must match the branches in fromJson; reordering only this list would
     * route values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("response_header", "device_information", "remote_wipe")

    private val headerAdapter: JsonAdapter<ResponseHeader> = moshi.adapter(ResponseHeader::class.java, emptySet(), "header")

    private val deviceInfoAdapter: JsonAdapter<ResponseDeviceInfo> = moshi.adapter(ResponseDeviceInfo::class.java, emptySet(), "deviceInfo")

    /**
     * The boxed Boolean type lets the adapter yield null for remote_wipe.
     */
    private val remoteWipeAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "remoteWipe")

    override fun fromJson(reader: JsonReader): MinimalSyncResponse {
        var header: ResponseHeader? = null
        var deviceInfo: ResponseDeviceInfo? = null
        var remoteWipe: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here; an absent key fails later,
                // at construction.
                0 -> header = headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_", "response_header", reader)
                1 -> deviceInfo = deviceInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceInfo", "device_information", reader)
                // There is no null check, so an explicit null and an absent key both leave
                // remoteWipe null.
                2 -> remoteWipe = remoteWipeAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"response_header":{...}} with no "device_information" passes the loop and then
        // throws the missing-property error for deviceInfo here.
        return MinimalSyncResponse(header ?: throw Util.missingProperty("header_", "response_header", reader), deviceInfo ?: throw Util.missingProperty("deviceInfo", "device_information", reader), remoteWipe)
    }

    override fun toJson(writer: JsonWriter, value: MinimalSyncResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response_header")
        headerAdapter.toJson(writer, value.header)
        writer.name("device_information")
        deviceInfoAdapter.toJson(writer, value.deviceInfo)
        writer.name("remote_wipe")
        remoteWipeAdapter.toJson(writer, value.remoteWipe)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 = 21 chars of "GeneratedJsonAdapter(" + 19 of the class name + 1 for ')'.
        return StringBuilder(41).append("GeneratedJsonAdapter(").append("MinimalSyncResponse").append(')').toString()
    }
}
