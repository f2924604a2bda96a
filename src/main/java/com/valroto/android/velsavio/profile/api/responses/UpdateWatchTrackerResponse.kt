/*
 * Maps a watch-tracker update reply, which Gson fills through the SerializedName keys, into a
 * status flag and a nested data payload. It counts as empty when it matches the all-null EMPTY
 * instance.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class UpdateWatchTrackerResponse(
    @field:SerializedName("status") val status: Boolean? = null,
    @field:SerializedName("data") val data: ResponseData? = null
) : EmptyStateInfo {

    /**
     * Data class equality compares status and data, so this is true only when both are null; a
     * reply with status false is still non-empty.
     */
    override fun isEmpty(): Boolean {
            return this == EMPTY
        }

    companion object {
        val EMPTY = UpdateWatchTrackerResponse()
    }

    /**
     * Every field defaults to null, so keys missing from the JSON stay null.
     */
    data class ResponseData(
        @field:SerializedName("tenant") val tenant: String? = null,
        @field:SerializedName("platform") val platform: String? = null,
        @field:SerializedName("entity_id") val entityId: String? = null,
        @field:SerializedName("entity_type") val entityType: String? = null,
        @field:SerializedName("resume_at") val resumeAt: Double? = null,
        @field:SerializedName("watch_state") val watchState: String? = null,
        @field:SerializedName("watch_percent") val watchPercentage: Int? = null,
        @field:SerializedName("show_code") val showCode: String? = null,
        @field:SerializedName("bookmark_updated_at") val bookmarkUpdatedAt: Long? = null,
    )
}
