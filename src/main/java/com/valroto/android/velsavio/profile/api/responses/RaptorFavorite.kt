/*
 * Models one favorite entity read from JSON by Gson, with each field filled from its
 * SerializedName key or left null when absent, and the logo nested in RaptorImage.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class RaptorFavorite(

    @SerializedName("entity_id") val entityId: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("short_name") val shortName: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("images") val images: RaptorImage? = null

) : EmptyStateInfo {
    /**
     * Data class equality compares every property, so only an all-null instance matches EMPTY; an
     * images field holding an empty RaptorImage still makes this false.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = RaptorFavorite()
    }
}
