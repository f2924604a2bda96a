/*
 * Holds finished download event data sent under the JSON key completion_list plus the
 * request_header inherited from RequestPayload; DownloadEndRequestPayloadJsonAdapter handles its
 * Moshi serialization.
 */
package com.briridor.virtuososdk.backplane.internal

import com.briridor.common.comms.internal.RequestPayload
import com.briridor.virtuososdk.backplane.data.DownloadEndData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class DownloadEndRequestPayload(completionList: List<DownloadEndData> = listOf()) : RequestPayload() {
    companion object {
        const val COMP_LIST = "completion_list"
    }

    @Json(name = COMP_LIST)
    var compList: List<DownloadEndData> = completionList
}
