/*
 * Reads and writes AdsBeacons as a flat JSON object with six fixed keys. fromJson walks the keys
 * in any order and matches each one against the options table by index. It keeps decoded values in
 * nullable locals and skips unknown keys. Once the object closes, it builds AdsBeacons and fails
 * if any key was absent. Three adapters (String, Int, Long) are shared, each serving two fields.
 * toJson writes all six keys in the same order as the options table.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdsBeaconsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdsBeacons>() {
    /**
     * The position of each name here fixes the indices 0–5 matched in fromJson, so reordering this
     * list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ads_beacon_url", "offline_request_uuid", "http_response_code",
        "ads_beacon_status", "request_timestamp", "report_timestamp"
    )

    /**
     * One String adapter serves both beaconURL and requestUUID, even though it is labelled with
     * the first field's name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "beaconURL")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "httpResponseCode")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "requestTimestamp")

    override fun fromJson(reader: JsonReader): AdsBeacons {
        reader.beginObject()
        var beaconURL: String? = null
        var requestUUID: String? = null
        // The locals are boxed and start as null, so a key that never appeared can be told apart
        // from a real 0 value.
        var httpResponseCode: Int? = null
        var beaconStatus: Int? = null
        var requestTimestamp: Long? = null
        var reportTimestamp: Long? = null
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, while a key that is
                    // missing entirely is reported later with missingProperty.
                    beaconURL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "beaconURL",
                        "ads_beacon_url", reader
                    )
                }

                1 -> {
                    requestUUID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "requestUUID",
                        "offline_request_uuid", reader
                    )
                }

                2 -> {
                    httpResponseCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "httpResponseCode",
                        "http_response_code", reader
                    )
                }

                3 -> {
                    beaconStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "beaconStatus",
                        "ads_beacon_status", reader
                    )
                }

                4 -> {
                    requestTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "requestTimestamp",
                        "request_timestamp", reader
                    )
                }

                5 -> {
                    reportTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reportTimestamp",
                        "report_timestamp", reader
                    )
                }

                -1 -> {
                    // Both calls are needed: skipping only the name would leave the reader
                    // positioned on the unknown value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object that has five keys but lacks "report_timestamp" reaches this point
        // with reportTimestamp still null, and throws missingProperty naming reportTimestamp and
        // report_timestamp. The checks run in argument order, so the first missing field is the
        // one reported.
        return AdsBeacons(
            beaconURL = beaconURL ?: throw Util.missingProperty("beaconURL", "ads_beacon_url", reader),
            requestUUID = requestUUID ?: throw Util.missingProperty("requestUUID", "offline_request_uuid", reader),
            httpResponseCode = httpResponseCode ?: throw Util.missingProperty(
                "httpResponseCode",
                "http_response_code", reader
            ),
            beaconStatus = beaconStatus ?: throw Util.missingProperty(
                "beaconStatus",
                "ads_beacon_status", reader
            ),
            requestTimestamp = requestTimestamp ?: throw Util.missingProperty(
                "requestTimestamp",
                "request_timestamp", reader
            ),
            reportTimestamp = reportTimestamp ?: throw Util.missingProperty(
                "reportTimestamp",
                "report_timestamp", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: AdsBeacons?) {
        if (value == null) {
            // A null value is rejected; callers that need to write nullable values must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always contains all six keys, because every property is non-null.
        writer.beginObject()
        writer.name("ads_beacon_url")
        stringAdapter.toJson(writer, value.beaconURL)
        writer.name("offline_request_uuid")
        stringAdapter.toJson(writer, value.requestUUID)
        writer.name("http_response_code")
        intAdapter.toJson(writer, value.httpResponseCode)
        writer.name("ads_beacon_status")
        intAdapter.toJson(writer, value.beaconStatus)
        writer.name("request_timestamp")
        longAdapter.toJson(writer, value.requestTimestamp)
        writer.name("report_timestamp")
        longAdapter.toJson(writer, value.reportTimestamp)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AdsBeacons").append(')')
    }
}
