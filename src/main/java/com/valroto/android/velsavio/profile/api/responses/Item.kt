/*
 * Describes one entity's watch progress and bookmark timestamp as Gson maps them from snake_case
 * JSON keys; every field is nullable, so a missing key leaves null.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.google.gson.annotations.SerializedName

data class Item (
    @SerializedName("entity_id")
    val entityId: String? = null,
    @SerializedName("entity_type")
    val entityType: String? = null,
    @SerializedName("resume_at")
    val resumeAt: Double? = null,
    @SerializedName("watch_state")
    val watchState: String? = null,
    @SerializedName("watch_percent")
    val watchPercentage: Int? = null,
    @SerializedName("show_code")
    val showCode: String? = null,
    @SerializedName("bookmark_updated_at")
    val bookmarkUpdatedAt: Long? = null
)
