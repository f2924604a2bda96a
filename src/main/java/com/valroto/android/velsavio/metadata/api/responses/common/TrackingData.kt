/*
 * Gson model bundling context, properties and a user id, with an emptiness check.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class TrackingData(
    @SerializedName("context")
    val context: Context? = null,

    @SerializedName("properties")
    val properties: Properties? = null,

    @SerializedName("userId")
    val userId: String? = null
) : EmptyStateInfo {
    /**
     * A present but blank context object is non-null, so it still makes this non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = TrackingData()
    }
}
