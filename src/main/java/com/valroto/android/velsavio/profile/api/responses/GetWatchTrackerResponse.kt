/*
 * Holds an optional status flag and data payload. isEmpty is true only when both are null, through
 * data-class equality with the all-null EMPTY.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

data class GetWatchTrackerResponse(
    val status: Boolean? = null,
    val data: ResponseData? = null
) : EmptyStateInfo {
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = GetWatchTrackerResponse()
    }
}
