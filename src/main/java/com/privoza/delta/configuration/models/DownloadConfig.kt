package com.privoza.delta.configuration.models

import jk0.c_2

/**
 * No defaults here, so every field must be supplied.
 */
data class DownloadConfig(
    @c_2("batteryThresholdPercent")
    val batteryThresholdPercent: Int?,
    @c_2("headroomMB")
    val headRoomMb: Long?,
    @c_2("maxBitrate")
    val maxBitrate: Int?
)
