/*
 * Holds a uid and its subscription list, which Gson maps from the "uid" and "subscriptions" keys.
 */
package com.valroto.android.velsavio.iap.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.iap.api.responses.models.Subscription

import com.google.gson.annotations.SerializedName

data class GetRaptorSubscriptionsResponse(
        @SerializedName("uid") val uid: String? = null,
        @SerializedName("subscriptions") val subscriptions: List<Subscription>? = null) : EmptyStateInfo {
    /**
     * Equals EMPTY only when uid and subscriptions are both null; any non-null value, even an
     * empty list, breaks equality.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = GetRaptorSubscriptionsResponse()
    }
}
