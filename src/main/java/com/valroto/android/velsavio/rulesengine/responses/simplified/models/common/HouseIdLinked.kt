/*
 * Gson maps a JSON reference object onto HouseIdLinked, keeping the "@id", "@type" and plain "id"
 * keys as separate nullable strings.
 */
package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class HouseIdLinked(
    @SerializedName("@id")
    val _id: String? = null,
    @SerializedName("@type")
    val type: String? = null,
    @SerializedName("id")
    val id: String? = null
) : EmptyStateInfo {

    companion object {
        val EMPTY = HouseIdLinked()
    }

    /**
     * Data-class equality compares all three properties, so this is true only when every one of
     * them is null.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
