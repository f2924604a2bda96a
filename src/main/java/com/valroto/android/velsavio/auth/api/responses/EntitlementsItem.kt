/*
 * Describes one entitlement entry, with suffix and asset-type lists and an optional proxied flag,
 * and is empty only when every property keeps its default.
 */
package com.valroto.android.velsavio.auth.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class EntitlementsItem(

        @field:SerializedName("suffixes")
        val suffixes: List<String> = emptyList(),

        @field:SerializedName("assetTypes")
        val assetTypes: List<String> = emptyList(),

        @field:SerializedName("proxiedEntitlement")
        val proxiedEntitlement: Boolean? = null

) : EmptyStateInfo {
    /**
     * Lists with no elements and a null flag match EMPTY; proxiedEntitlement set to false does
     * not, because only null matches.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = EntitlementsItem()
    }
}
