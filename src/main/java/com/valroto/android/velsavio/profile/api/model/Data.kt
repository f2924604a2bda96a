package com.valroto.android.velsavio.profile.api.model

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

/**
 * An object representing profile results.
 *
 * @param status Status of the action.
 * @param results Results of the action.
 * @param errors Error message returned from the API.
 * @param existingTotal The existing total.
 *
 */
data class Data(
    @SerializedName("status")
    val status: Status? = null,
    @SerializedName("results")
    val results: List<Results>? = null,
    @SerializedName("errors")
    val errors: String? = null,
    @SerializedName("existing_total")
    val existingTotal: Int? = null
) : EmptyStateInfo {

    /**
     * Empty means status, results, errors and existingTotal are all null; an empty results list
     * still counts as non-empty.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = Data()
    }
}
