package com.valroto.android.velsavio.profile.api.responses

import json.SerializedKey

/**
 * Every field is nullable with a null default, so keys absent from the payload leave the matching
 * property null instead of failing parsing.
 */
data class Item (
    @SerializedKey("entity_id")
    val entityId: String? = null,
    @SerializedKey("entity_type")
    val entityType: String? = null,
    @SerializedKey("resume_at")
    val resumeAt: Double? = null,
    @SerializedKey("watch_state")
    val watchState: String? = null,
    @SerializedKey("watch_percent")
    val watchPercentage: Int? = null,
    @SerializedKey("show_code")
    val showCode: String? = null,
    @SerializedKey("bookmark_updated_at")
    val bookmarkUpdatedAt: Long? = null
)
