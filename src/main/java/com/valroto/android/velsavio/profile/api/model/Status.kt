package com.valroto.android.velsavio.profile.api.model

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * Denotes information about an action's success and/or a
 * response code that could be parseable by the developer.
 * @param[success] Whether the action or response was successful.
 * @param[code] A code that indicates a certain category of putative error.
 */
data class Status(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("code")
    val code: Int? = null
): EmptyStateInfo {
    /**
     * EMPTY is the all-null instance used as the reference for emptiness checks.
     */
    companion object {
        val EMPTY = Status()
    }

    /**
     * Data class equality compares fields, so any Status with both success and code null counts as
     * empty, not only the EMPTY object itself.
     */
    override fun isEmpty(): Boolean { return this == EMPTY }
}
