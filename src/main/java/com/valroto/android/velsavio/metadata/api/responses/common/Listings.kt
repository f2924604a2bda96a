package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import serialization.JsonName

/**
 * Listings counts as empty only when every field is null, since data class equality compares all
 * four against EMPTY.
 */
data class Listings(
    @JsonName("@populated") val populated: Boolean? = null,
    @JsonName("itemsPerPage") val itemsPerPage: Int? = null,
    @JsonName("totalItems") val totalItems: Int? = null,
    @JsonName("member") val member: Any? = null
) : EmptyStateInfo {

    override val isEmpty: Boolean
        get() {
            // member is Any?, so equality depends on that object's equals; a non-null member
            // always makes this non-empty.
            return this == EMPTY
        }

    companion object {
        val EMPTY = Listings()
    }
}
