/*
 * Wraps a nullable Properties object read from the "properties" JSON key, and counts as empty when
 * that object is null.
 */
package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class TrackingData(
        @SerializedName("properties") val properties: Properties? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = TrackingData()
    }

    /**
     * Any non-null Properties makes this false, even one with no content.
     */
    override fun isEmpty() = this == EMPTY
}
