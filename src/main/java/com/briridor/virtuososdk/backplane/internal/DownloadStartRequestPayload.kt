/*
 * Holds the JSON body of the pre-download permission check. The constructor's assetDownloadLimit
 * is not stored itself; it only seeds mad, which is written under asset_mad.
 */
package com.briridor.virtuososdk.backplane.internal

import com.briridor.common.comms.internal.RequestPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class DownloadStartRequestPayload(
    @Json(name = "asset") var asset: String = "",
    @Json(name = "uuid") var uuid: String = "",
    assetDownloadLimit: Int = 0,
) : RequestPayload() {
    @Json(name = "asset_mad")
    var mad: Int = assetDownloadLimit

    companion object
}
