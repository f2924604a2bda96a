/*
 * Gson model of an app id and its nullable package-detail list.
 */
package com.valroto.android.velsavio.iap.api.responses.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class ServiceDetail(
    @SerializedName("appId")
    val appId: String? = null,
    @SerializedName("packageDetails")
    val packageDetails: List<PackageDetail?>? = null
) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        // Equality checks both fields, so an empty list is not empty.
        return this == EMPTY
    }

    companion object {
        val EMPTY = ServiceDetail()
    }
}
