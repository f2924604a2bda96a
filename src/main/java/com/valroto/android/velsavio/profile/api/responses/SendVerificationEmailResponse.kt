/*
 * Holds a verification-email reply's message and detail, both nullable and mutable.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class SendVerificationEmailResponse(
    @field:SerializedName("message")
    var message: String? = null,
    @field:SerializedName("detail")
    var detail: String? = null
) : EmptyStateInfo {

    /**
     * Because the properties are var, setting message or detail after construction changes this
     * result from true to false.
     */
    override fun isEmpty(): kotlin.Boolean = this == EMPTY

    companion object {
        val EMPTY = SendVerificationEmailResponse()
    }
}
