/*
 * Gson model of one subscription: service id, partner, start and validity dates kept as raw
 * strings, an active flag and a status.
 */
package com.valroto.android.velsavio.iap.api.responses.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Subscription(
    @SerializedName("appServiceId")
    val appServiceId: String? = null,
    @SerializedName("partner")
    val partner: String? = null,
    @SerializedName("validityTill")
    val validityTill: String? = null,
    @SerializedName("startDate")
    val startDate: String? = null,
    @SerializedName("active")
    val active: Boolean? = null,
    @SerializedName("status")
    val status: String? = null
) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        // Only the all-null default equals EMPTY, so active = false on its own already makes the
        // object non-empty.
        return this == EMPTY
    }

    companion object {
        val EMPTY = Subscription()
    }
}
