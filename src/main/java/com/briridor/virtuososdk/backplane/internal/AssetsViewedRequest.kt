package com.briridor.virtuososdk.backplane.internal

import app.backplane2.BackplaneRequest
import com.briridor.virtuososdk.backplane.data.AssetData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * API call to inform backplane server about assets viewed by user
 *
 * @param compList completed assets
 */
internal class AssetsViewedRequest(private val compList: List<AssetData>) : BackplaneRequest() {
    companion object {
        /**
         * One adapter is built lazily and shared by all instances, since creating a Moshi adapter
         * per request is costly.
         */
        private val assetsPayloadAdapter: JsonAdapter<AssetsRequestPayload> by lazy {
            Moshi.Builder().build().adapter(AssetsRequestPayload::class.java)
        }
    }

    override val endpoint: String = "Subscriptions/client/logAssetsViewed"

    /**
     * The payload wraps the list with the inherited request header; an empty list still produces a
     * valid body.
     */
    override fun payloadJson(): String = assetsPayloadAdapter.toJson(AssetsRequestPayload(compList))
}
