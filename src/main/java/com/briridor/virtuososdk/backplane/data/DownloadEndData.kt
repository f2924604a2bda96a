package com.briridor.virtuososdk.backplane.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This is a model we use with moshi to de/serialize download end data
 *
 * @property asset - the asset content id
 * @property uuid    - the device id
 * @property reason   - the download result or download end reason
 */
@JsonClass(generateAdapter = true)
data class DownloadEndData(
    @Json(name = "asset") val asset: String,
    @Json(name = "uuid") val uuid: String,
    @Json(name = "reason") val reason: String
)
