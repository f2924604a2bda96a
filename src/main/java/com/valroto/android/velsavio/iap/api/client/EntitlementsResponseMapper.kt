package com.valroto.android.velsavio.iap.api.client

import com.valroto.android.velsavio.iap.api.responses.EntitlementsResponse
import com.valroto.android.velsavio.iap.api.responses.models.Entitlement

/**
 * Maps a list of [Entitlement]s from a response into an [EntitlementsResponse].
 */
internal object EntitlementsResponseMapper : Function1<List<Entitlement>, EntitlementsResponse> {
    /**
     * An empty list gives an empty response rather than null.
     */
    override fun invoke(entitlements: List<Entitlement>): EntitlementsResponse {
        return EntitlementsResponse(entitlements)
    }
}
