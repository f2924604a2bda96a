package com.briridor.virtuososdk.backplane.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class for a download info
 */
@JsonClass(generateAdapter = true)
internal data class DownloadInfoData(
    @Json(name = "total_downloads")
    val totalDownloads : Int,

    @Json(name = "downloads")
    val downloads : List<DownloadsPerDevice>,
)
