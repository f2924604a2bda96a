package com.valroto.android.velsavio.rulesengine.responses.original.screenpanel

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.ImageTypes
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.Panels
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.Seo
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.TrackingData
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.Versions
import jk0.c_2

data class ScreenPanelResponse(
    @c_2("@id") val _id: String? = null,
    @c_2("@type") val type: String? = null,
    @c_2("_availabilityTags") val availabilityTags: List<String>? = null,
    @c_2("canonicalUrl") val canonicalUrl: String? = null,
    @c_2("dateModified") val dateModified: String? = null,
    @c_2("_environment") val environment: String? = null,
    @c_2("headline") val headline: String? = null,
    @c_2("id") val id: String? = null,
    @c_2("images") val images: Map<String, ImageTypes> = emptyMap(),
    @c_2("_isCustom") val isCustom: Boolean? = null,
    @c_2("_overrides") val overrides: List<String>? = null,
    @c_2("_platform") val platform: String? = null,
    @c_2("publishedKey") val publishedKey: Boolean? = null,
    @c_2("screenType") val screenType: String? = null,
    @c_2("SEO") val seo: Seo? = null,
    @c_2("trackingData") val trackingData: TrackingData? = null,
    @c_2("_versions") val versions: Versions? = null,
    @c_2("panels") val panels: Panels? = null,
): EmptyStateInfo {
    /**
     * True only when every field equals its default. A present but empty availabilityTags or
     * overrides list is not null, so it makes the response non-empty. An empty images map does
     * count as empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = ScreenPanelResponse()
    }
}
