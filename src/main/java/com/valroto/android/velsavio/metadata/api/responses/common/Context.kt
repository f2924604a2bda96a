/*
 * Gson fills three nullable fields from the ip, location and timeZone keys.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Context(
    @field:SerializedName("ip") val ip: String? = null,
    @field:SerializedName("location") val location: Location? = null,
    @field:SerializedName("timeZone") val timeZone: String? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = Context()
    }

    /**
     * Equality with EMPTY compares every field, so this holds only when all three are null.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
