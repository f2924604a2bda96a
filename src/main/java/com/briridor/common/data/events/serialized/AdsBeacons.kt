/*
 * Holds one ad beacon report, mapping each Kotlin property to a snake_case JSON key for Moshi.
 * Every property is non-null, so each key is required on read.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsBeacons(
    @Json(name = "ads_beacon_url")
    val beaconURL: String,
    @Json(name = "offline_request_uuid")
    val requestUUID: String,


    @Json(name = "http_response_code")
    val httpResponseCode: Int,
    @Json(name = "ads_beacon_status")
    val beaconStatus: Int,
    @Json(name = "request_timestamp")
    val requestTimestamp: Long,
    @Json(name = "report_timestamp")
    val reportTimestamp: Long
) {
    companion object {}
}
