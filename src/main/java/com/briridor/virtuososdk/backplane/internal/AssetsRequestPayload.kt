/*
 * Holds the asset list sent under the JSON key completion_list, alongside the request_header
 * inherited from RequestPayload; Moshi serializes it through AssetsRequestPayloadJsonAdapter.
 */
package com.briridor.virtuososdk.backplane.internal

import com.briridor.common.comms.internal.RequestPayload
import com.briridor.virtuososdk.backplane.data.AssetData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class AssetsRequestPayload(compList: List<AssetData> = listOf()) : RequestPayload() {
    companion object {
        const val ASSETS_LIST = "completion_list"
    }

    @Json(name = ASSETS_LIST)
    var completionList: List<AssetData> = compList
}
