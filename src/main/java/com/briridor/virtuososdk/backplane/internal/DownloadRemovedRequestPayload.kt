/*
 * Carries two views of removed downloads, asset ID strings under assets and AssetData entries
 * under assets_detailed, plus the inherited request_header; both lists default to empty and are
 * serialized by DownloadRemovedRequestPayloadJsonAdapter.
 */
package com.briridor.virtuososdk.backplane.internal

import com.briridor.common.comms.internal.RequestPayload
import com.briridor.virtuososdk.backplane.data.AssetData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class DownloadRemovedRequestPayload(
        assetsList: List<String> = listOf(),
        detailedAssetsList: List<AssetData> = listOf()
) : RequestPayload() {
    companion object {
        const val ASSET_LIST = "assets"
        const val DETAILED_LIST = "assets_detailed"
    }

    @Json(name = ASSET_LIST)
    var assetList: List<String> = assetsList

    @Json(name = DETAILED_LIST)
    var detailedList: List<AssetData> = detailedAssetsList
}
