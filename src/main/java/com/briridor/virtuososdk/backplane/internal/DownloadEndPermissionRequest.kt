package com.briridor.virtuososdk.backplane.internal

import app.backplane2.BackplaneRequest
import com.briridor.virtuososdk.backplane.data.DownloadEndData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * API call to check if further downloading is permitted when download event finished
 *
 * @param completionList finished download event data
 */
internal class DownloadEndPermissionRequest(private val completionList: List<DownloadEndData>) : BackplaneRequest() {
    companion object {
        /**
         * Built once on first use and reused across requests; the generated adapter is found
         * through the JsonClass annotation.
         */
        private val downloadPayloadAdapter: JsonAdapter<DownloadEndRequestPayload> by lazy {
            Moshi.Builder().build().adapter(DownloadEndRequestPayload::class.java)
        }
    }

    override val endpoint: String = "Subscriptions/client/checkPermissionOnDownloadComplete"

    /**
     * The list is sent under "completion_list" together with the request header, and an empty list
     * is sent as "[]".
     */
    override fun payloadJson(): String = downloadPayloadAdapter.toJson(DownloadEndRequestPayload(completionList))
}
