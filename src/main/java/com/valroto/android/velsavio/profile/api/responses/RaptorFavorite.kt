package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import json.JsonField

/**
 * Every field defaults to null, so a payload with none of these keys decodes to a value equal to
 * EMPTY.
 */
data class RaptorFavorite(

    @JsonField("entity_id") val entityId: String? = null,
    @JsonField("type") val type: String? = null,
    @JsonField("display_name") val displayName: String? = null,
    @JsonField("short_name") val shortName: String? = null,
    @JsonField("subtitle") val subtitle: String? = null,
    @JsonField("color") val color: String? = null,
    @JsonField("images") val images: RaptorImage? = null

) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        // Data-class equality compares all fields, so any single non-null field, even an empty
        // string, makes this non-empty.
        return this == EMPTY
    }

    companion object {
        val EMPTY = RaptorFavorite()
    }
}
