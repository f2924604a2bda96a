/*
 * Builds the request that asks the backplane for permission before a download starts. payloadJson
 * wraps the asset, uuid and download limit in a DownloadStartRequestPayload and serializes it with
 * one adapter shared by all instances; endpoint gives the path the request goes to.
 */
package com.briridor.virtuososdk.backplane.internal

import app.backplane2.BackplaneRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class DownloadStartPermissionRequest(
    private val asset: String,
    private val uuid: String,
    private val assetDownloadLimit: Int
) : BackplaneRequest() {
    override fun payloadJson(): String {
        return downloadPayloadAdapter.toJson(
            DownloadStartRequestPayload(
                asset = asset,
                uuid = uuid,
                assetDownloadLimit = assetDownloadLimit
            )
        )
    }

    override val endpoint: String
        get() = "Subscriptions/client/checkPermissionPreDownloadStart"

    companion object {
        /**
         * Created on first use and then reused by every request of this class.
         */
        private val downloadPayloadAdapter: JsonAdapter<DownloadStartRequestPayload> by lazy {
            val moshi = Moshi.Builder().build()
            moshi.adapter(DownloadStartRequestPayload::class.java)
        }
    }
}
