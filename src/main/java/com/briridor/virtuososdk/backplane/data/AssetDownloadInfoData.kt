/*
 * A Moshi-mapped holder for a total download count and a per-device list, read from
 * total_downloads and downloads.
 */
package com.briridor.virtuososdk.backplane.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetDownloadInfoData(@Json(name = "total_downloads")val totalDownloads: Int,
                                 @Json(name = "downloads")val downloads: List<AssetDownloadsPerDevice>) {
}
