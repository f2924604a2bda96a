/*
 * Carries the subscription flag and service details, which Gson maps from the "isUserSubscribed"
 * and "serviceDetails" keys.
 */
package com.valroto.android.velsavio.iap.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.iap.api.responses.models.ServiceDetail

import com.google.gson.annotations.SerializedName

data class GetPurchasesResponse(
        @SerializedName("isUserSubscribed") val isUserSubscribed: Boolean? = null,
        @SerializedName("serviceDetails") val serviceDetails: List<ServiceDetail>? = null) : EmptyStateInfo {
    /**
     * True only when both fields are null; a false flag or an empty list makes the response
     * non-empty.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = GetPurchasesResponse()
    }
}
