package com.briridor.virtuososdk.backplane.internal

import app.backplane2.BackplaneRequest
import com.briridor.virtuososdk.backplane.data.AssetData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * API call to notify backplane server about downloads removal
 *
 * @param assetsList string list of removed assets IDs
 * @param detailedAssetsList detailed assets data about removal
 */
internal class DownloadRemovedRequest(private val assetsList: List<String>,
                                      private val detailedAssetsList: List<AssetData>) : BackplaneRequest() {
    companion object {
        /**
         * Created lazily once and shared, so every request reuses the same adapter.
         */
        private val downloadPayloadAdapter: JsonAdapter<DownloadRemovedRequestPayload> by lazy {
            Moshi.Builder().build().adapter(DownloadRemovedRequestPayload::class.java)
        }
    }

    override val endpoint: String = "Subscriptions/client/downloadsRemoved"

    /**
     * Both lists go into one body, plain IDs under "assets" and details under "assets_detailed";
     * the two lists are not checked against each other.
     */
    override fun payloadJson(): String = downloadPayloadAdapter.toJson(DownloadRemovedRequestPayload(assetsList,
            detailedAssetsList))
}
