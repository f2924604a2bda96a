package com.briridor.virtuososdk.backplane.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a Download item for Account/Asset downloads data
 *
 * Moshi data class.
 *
 * @property device - the device name
 * @property totalDownloads    - the number of total downloads
 * @property currDownloads   - the number of current downloads
 * @property pendingDownloadsC - the number of pending downloads
 */
@JsonClass(generateAdapter = true)
data class AssetDownloadsPerDevice(
    @Json(name = "device") val device: String,
    @Json(name = "total_downloads") val totalDownloads: Int,
    @Json(name = "current_downloads") val currDownloads: Int,
    @Json(name = "pending_downloads") val pendingDownloadsC: Int
)
