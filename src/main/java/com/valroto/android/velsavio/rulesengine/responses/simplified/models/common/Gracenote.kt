/*
 * Holds a station id and station type that Gson parses from JSON; isEmpty compares with the
 * all-null EMPTY instance, so setting either value makes it non-empty.
 */
package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class Gracenote(
    @SerializedName("stationId")
    val stationId: String? = null,

    @SerializedName("stationType")
    val stationType: String? = null
) : EmptyStateInfo{
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = Gracenote()
    }
}
