package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

class ProfileFlagResponse(
    @SerializedName("status")
    val status: String? = null
) : EmptyStateInfo {
    // Not a data class, so this is an identity check against the shared EMPTY instance
    override fun isEmpty(): Boolean {
        // A freshly parsed response with a null status is still non-empty; only the EMPTY instance
        // itself matches.
        return this == EMPTY
    }

    companion object {
        val EMPTY = ProfileFlagResponse()
    }

}
