/*
 * Entitlement error payload whose entitlement issues can be checked by error code.
 */
package com.privoza.delta.network.model.shared.item

import com.privoza.delta.network.model.player.EntitlementIssues

import com.google.gson.annotations.SerializedName

data class PlayerScreenError(
    @SerializedName(value = "id") val id: String?,
    @SerializedName(value = "isEntitled") val isEntitled: Boolean?,
    @SerializedName(value = "entitlementIssues") val entitlementIssues: List<EntitlementIssues>?
) : PlayerNetworkError() {
    /**
     * Not part of the Gson mapping; it stays 0 until something assigns it.
     */
    var httpErrorCode: Int = 0

    /**
     * Returns false when the list is null, empty or has no issue with the given code.
     */
    fun hasEntitlementIssue(errorCode: Int): Boolean =
        entitlementIssues?.any { entitlementIssue -> errorCode == entitlementIssue.errorCode } ?: false
}
