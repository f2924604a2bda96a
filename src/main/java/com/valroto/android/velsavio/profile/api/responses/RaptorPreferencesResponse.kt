/*
 * Top-level preferences response; its single data property has no SerializedName, so Gson binds it
 * to the JSON key named data.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

data class RaptorPreferencesResponse(val data: RaptorPreferenceData? = null) : EmptyStateInfo {

    /**
     * A response whose data is RaptorPreferenceData.EMPTY is not empty here, because only a null
     * data equals EMPTY.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = RaptorPreferencesResponse()
    }
}
