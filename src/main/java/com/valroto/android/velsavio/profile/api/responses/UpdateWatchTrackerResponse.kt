package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import json.JsonName

data class UpdateWatchTrackerResponse(
    @field:JsonName("status") val status: Boolean? = null,
    @field:JsonName("data") val data: ResponseData? = null
) : EmptyStateInfo {

    override val isEmpty: Boolean
        get() {
            // Data-class equality compares every field, so this is true only when status and data
            // are both null. A response carrying an all-null ResponseData() still counts as
            // non-empty.
            return this == EMPTY
        }

    companion object {
        val EMPTY = UpdateWatchTrackerResponse()
    }

    /**
     * Every field defaults to null so that keys absent from the JSON leave the field null.
     */
    data class ResponseData(
        @field:JsonName("tenant") val tenant: String? = null,
        @field:JsonName("platform") val platform: String? = null,
        @field:JsonName("entity_id") val entityId: String? = null,
        @field:JsonName("entity_type") val entityType: String? = null,
        @field:JsonName("resume_at") val resumeAt: Double? = null,
        @field:JsonName("watch_state") val watchState: String? = null,
        @field:JsonName("watch_percent") val watchPercentage: Int? = null,
        @field:JsonName("show_code") val showCode: String? = null,
        @field:JsonName("bookmark_updated_at") val bookmarkUpdatedAt: Long? = null,
    )
}
