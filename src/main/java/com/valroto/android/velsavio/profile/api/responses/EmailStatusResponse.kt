/*
 * Carries the found flag that Gson reads from an email status reply.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class EmailStatusResponse(
        @SerializedName("found") val found: Boolean? = null
) : EmptyStateInfo {

    /**
     * Empty only if found is null; false is a real answer and is not empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = EmailStatusResponse()
    }
}
