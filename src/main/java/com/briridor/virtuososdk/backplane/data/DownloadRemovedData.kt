package com.briridor.virtuososdk.backplane.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Class encapsulating data for removed downloads.
 */
@JsonClass(generateAdapter = true)
internal data class DownloadRemovedData(

    /**
     * Get the list of asset ids that were deleted
     */
    @Json(name = "assets")
    val assets : List<String>,
    /**
     * Get the detailed list of the removed assets
     */
    @Json(name = "assets_detailed")
    val detailedAssets : List<AssetData>,
)
