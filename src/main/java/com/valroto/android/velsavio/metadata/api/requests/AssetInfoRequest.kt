/*
 * Collects the asset info request values in a Builder whose chained setters each return the same
 * builder; create() then passes that builder to the private constructor, which copies its values
 * into read-only properties.
 */
package com.valroto.android.velsavio.metadata.api.requests

import java.util.HashMap

/**
 * Immutable snapshot of an asset info request; only built through Builder.create(), which rejects
 * a missing assetId. The station id is sent as the stationID query parameter, empty when unset.
 */
class AssetInfoRequest private constructor(builder: Builder) {
    val assetId: String
    val stationId: String
    val headers: HashMap<String, String>
    val queryParameters: HashMap<String, String>

    init {
        // This elvis throw is the only check, so calling create() without setAssetId throws
        // IllegalArgumentException, while an empty string passes.
        assetId = builder.assetId ?: throw IllegalArgumentException("assetId must be set for a proper request to be formed.")
        stationId = builder.stationId
        // Both maps are the builder's own instances, so later changes to a map passed to
        // setHeaders or setQueryParameters show up in the built request.
        headers = builder.headers
        queryParameters = builder.queryParameters
    }

    class Builder {
        internal var assetId: String? = null
            private set
        internal var stationId: String = ""
            private set
        internal var headers: HashMap<String, String> = HashMap()
            private set
        internal var queryParameters: HashMap<String, String> = HashMap()
            private set

        fun setAssetId(assetId: String): Builder {
            this.assetId = assetId
            return this
        }

        fun setStationId(stationId: String): Builder {
            this.stationId = stationId
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun setQueryParameters(queryParameters: HashMap<String, String>): Builder {
            this.queryParameters = queryParameters
            return this
        }

        fun create(): AssetInfoRequest {
            return AssetInfoRequest(this)
        }
    }
}
