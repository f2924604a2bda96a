/*
 * Holds two optional lists of entitlement strings, which Gson reads from the vod and live JSON
 * keys.
 */
package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class VelsaVioRequiredEntitlements(
    @field:SerializedName("vod") val vod: List<String>? = null,
    @field:SerializedName("live") val live: List<String>? = null
) : EmptyStateInfo {
    /**
     * Only null lists match EMPTY, so an empty list in either field makes this return false.
     */
    override fun isEmpty(): Boolean = this == EMPTY
    companion object { val EMPTY = VelsaVioRequiredEntitlements() }
}
