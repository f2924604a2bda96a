package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payload for an [com.briridor.common.data.events.supported.AppLaunchEvent]
 */
@Suppress("unused")
@JsonClass(generateAdapter = true)
data class AppLaunchEventData(

    /**
     * The number of times the app has launched for this installation.
     */
    @Json(name = "app_launch_count") val appLaunchCount: Long,

    /**
     * The amount of memory available on the device at the time of launch.
     */
    @Json(name = "device_memory_available") val deviceMemoryAvailable: Long,

    /**
     * The total amount of memory on the device.
     */
    @Json(name = "device_memory_total") val deviceMemoryTotal: Long,

    /**
     * The amount of free storage remaining on the device at the time of launch.
     */
    @Json(name = "device_storage_available") val deviceStorageAvailable: Long,

    /**
     * The total amount of storage on the device.
     */
    @Json(name = "device_storage_total") val deviceStorageTotal: Long
) {
    /**
     * Empty companion lets other code add extension functions on AppLaunchEventData.
     */
    companion object
}
