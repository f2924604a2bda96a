/*
 * Holds eight required, non-null Int values, one per blocking category, stored under the
 * snake_case keys named in the annotations.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 @suppress
 */
@JsonClass(generateAdapter = true)
data class DownloadBlockedEventData(
    @Json(name = "account_limits") val accountLimits: Int,
    @Json(name = "authentication") val authentication: Int,
    @Json(name = "battery_limits") val batteryLimits: Int,
    @Json(name = "cellular_limits") val cellularLimits: Int,
    @Json(name = "device_limits") val deviceLimits: Int,
    @Json(name = "disk_limits") val diskLimits: Int,
    @Json(name = "engine_status") val engineStatus: Int,
    @Json(name = "network_limits") val  networkLimits: Int
) {
    /**
     * The companion object is empty, but it gives the type a named scope that extension functions
     * can target.
     */
    companion object
}
