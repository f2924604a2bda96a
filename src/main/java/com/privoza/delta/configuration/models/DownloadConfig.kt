/*
 * Gson-mapped download limits: battery threshold percent, storage headroom in megabytes, and
 * maximum bitrate.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class DownloadConfig(
    @SerializedName("batteryThresholdPercent")
    val batteryThresholdPercent: Int?,
    @SerializedName("headroomMB")
    val headRoomMb: Long?,
    @SerializedName("maxBitrate")
    val maxBitrate: Int?
)
