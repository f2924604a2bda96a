/*
 * Maps a paged listing block from JSON through Gson keys, and treats it as empty only when it
 * equals its all-null default instance.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Listings(
    @SerializedName("@populated") val populated: Boolean? = null,
    @SerializedName("itemsPerPage") val itemsPerPage: Int? = null,
    @SerializedName("totalItems") val totalItems: Int? = null,
    @SerializedName("member") val member: Any? = null
) : EmptyStateInfo {

    override fun isEmpty(): Boolean {
            // Data-class equality checks every field, so Listings(populated = false) is not empty,
            // and a non-null member is compared through its own equals.
            return this == EMPTY
        }

    companion object {
        val EMPTY = Listings()
    }
}
