/*
 * Models a channel as a numeric type and a description, both mapped from JSON keys by Gson.
 */
package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class VelsaVioChannel(
    @SerializedName("type") val type: Int? = null,
    @SerializedName("description") val description: String? = null
) : EmptyStateInfo {

    /**
     * Both properties must be null to match EMPTY; a type of 0 is not null, so it still counts as
     * set.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = VelsaVioChannel()
    }


}
