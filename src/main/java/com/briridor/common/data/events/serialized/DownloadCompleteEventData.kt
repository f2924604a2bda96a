/*
 * Holds two Long values and one Double, which Moshi annotations map to the JSON keys lData,
 * asset_duration and download_elapse.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DownloadCompleteEventData(
    @Json(name = "lData") val lData: Long,
    @Json(name = "asset_duration") val assetDuration: Long,
    @Json(name = "download_elapse") val downloadElapse: Double
)
