/*
 * Maps the "stationId" and "stationType" JSON keys into a station reference.
 */
package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class VelsaVioGracenote(
    @SerializedName("stationId")
    val stationId: String? = null,
    @SerializedName("stationType")
    val stationType: String? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = VelsaVioGracenote()
    }

    /**
     * True only when both are null; for example, a stationId of "x" alone makes it non-empty.
     */
    override fun isEmpty() = this == EMPTY
}
