/*
 * Models a screen-panel payload that Gson fills from JSON, mapping keys such as "@id", "_platform"
 * and "SEO" onto Kotlin properties. Most fields are nullable and default to null, while images
 * defaults to an empty map. isEmpty compares against the shared default instance EMPTY to tell
 * whether any field holds a value.
 */
package com.valroto.android.velsavio.rulesengine.responses.original.screenpanel

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.ImageTypes
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.Panels
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.Seo
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.TrackingData
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.Versions
import com.google.gson.annotations.SerializedName

data class ScreenPanelResponse(
    @SerializedName("@id") val _id: String? = null,
    @SerializedName("@type") val type: String? = null,
    @SerializedName("_availabilityTags") val availabilityTags: List<String>? = null,
    @SerializedName("canonicalUrl") val canonicalUrl: String? = null,
    @SerializedName("dateModified") val dateModified: String? = null,
    @SerializedName("_environment") val environment: String? = null,
    @SerializedName("headline") val headline: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("images") val images: Map<String, ImageTypes> = emptyMap(),
    @SerializedName("_isCustom") val isCustom: Boolean? = null,
    @SerializedName("_overrides") val overrides: List<String>? = null,
    @SerializedName("_platform") val platform: String? = null,
    @SerializedName("publishedKey") val publishedKey: Boolean? = null,
    @SerializedName("screenType") val screenType: String? = null,
    @SerializedName("SEO") val seo: Seo? = null,
    @SerializedName("trackingData") val trackingData: TrackingData? = null,
    @SerializedName("_versions") val versions: Versions? = null,
    @SerializedName("panels") val panels: Panels? = null,
): EmptyStateInfo {
    /**
     * Equality covers every constructor field, including images, so a response whose only content
     * is an empty images map still counts as empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        /**
         * Built from all defaults, so every nullable field is null and images is empty.
         */
        val EMPTY = ScreenPanelResponse()
    }
}
