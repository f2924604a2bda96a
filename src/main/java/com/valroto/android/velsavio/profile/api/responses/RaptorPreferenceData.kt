/*
 * Carries the data block of a preferences response: status, a list of key/value results, an errors
 * string, existing_total and metadata, all nullable and filled by Gson.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.profile.api.model.Metadata
import com.valroto.android.velsavio.profile.api.model.Status
import com.google.gson.annotations.SerializedName

data class RaptorPreferenceData(

    @SerializedName("status") val status: Status? = null,
    @SerializedName("results") val results: List<RaptorPreferenceResult>? = null,
    @SerializedName("errors") val errors: String? = null,
    @SerializedName("existing_total") val existingTotal: Int? = null,
    @SerializedName("metadata") val metadata: Metadata? = null

) : EmptyStateInfo {
    /**
     * Matches EMPTY only when every field is null; an empty results list is not null, so it makes
     * this false.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = RaptorPreferenceData()
    }
}
